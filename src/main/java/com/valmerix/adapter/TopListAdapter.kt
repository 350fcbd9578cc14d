/*
 * Ranks a class test's results by marks or accuracy and shows one row per member. The properties
 * must be set before binding. Each bind sorts the whole list again in descending order by the
 * chosen column, then reads it forward for a top list or backward otherwise.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.ClassTopListItemBinding
import com.valmerix.datamodels.ClassTestDetails
import java.text.DecimalFormat

/**
 * One tab of a class test's leaderboard: the members by resultType ("Marks" or "Accuracy"), the
 * best first in a top list and the weakest first otherwise, each with its rank by that column.
 */
class TopListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var activity: FragmentActivity? = null
    var testDetails: ClassTestDetails? = null
    var resultType: String? = null
    var isTopList = false

    class TopListHolder(val binding: ClassTopListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any resultType other than "Accuracy", including null, ranks by marks.
     */
    private fun value(result: ClassTestDetails.Result) = if (resultType == "Accuracy") result.accuracy else result.marks

    /**
     * sortedByDescending is stable, so tied members keep their list order and receive different
     * ranks.
     */
    private fun ranked() = testDetails!!.getResultList().sortedByDescending { value(it) }

    override fun getItemCount() = testDetails?.getResultList()?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TopListHolder(ClassTopListItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ranked = ranked()
        // A bottom list reads the order backward: with 5 results, position 0 maps to index 4, the
        // lowest score.
        val index = if (isTopList) position else ranked.size - 1 - position
        val result = ranked[index]
        val binding = (holder as TopListHolder).binding
        // The rank is the index in the descending order plus one, so the first row of a bottom
        // list of 5 shows rank 5.
        binding.rankTextView.text = (index + 1).toString()
        binding.userNameTextView.text = result.userName
        // Keeps up to two decimals and drops trailing zeros: 87.50 shows "87.5", and accuracy
        // 66.667 shows "66.67%".
        val shown = DecimalFormat("#.##").format(value(result))
        binding.scoreTextView.text = if (resultType == "Accuracy") "$shown%" else shown
    }
}
