/*
 * Fills a shared discussion card for each FeedItem: the question text, the upvote count, and
 * either the latest answer with its author or, when there is no answer, the names of those who
 * opened it. Each bind sets every view it can change, so a reused holder keeps nothing from its
 * last row.
 */
package com.valmerix.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.ItemDiscussTestBinding
import com.valmerix.datamodels.FeedItem

/**
 * The discussions of a test (TestDiscussionFragment): each question opened for discussion, who
 * opened it, and its latest answer where it has one.
 */
class DiscussionAdapter(
    val activity: FragmentActivity,
    val discussions: ArrayList<FeedItem>,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<DiscussionAdapter.DiscussionHolder>() {

    class DiscussionHolder(val binding: ItemDiscussTestBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscussionHolder =
        DiscussionHolder(ItemDiscussTestBinding.inflate(LayoutInflater.from(activity), parent as RecyclerView))

    override fun getItemCount(): Int = discussions.size

    override fun onBindViewHolder(holder: DiscussionHolder, position: Int) {
        val item = discussions[position]
        val binding = holder.binding
        // The row layout also holds a feed card, so each bind hides that and shows the forum card.
        binding.feedCard.visibility = View.GONE
        binding.forumCard.visibility = View.VISIBLE
        binding.tvQuestion.text = item.questionText
        (binding.tvUpvote as TextView).text = item.upvoteCount ?: "0"
        // isEmpty is true for both null and "", so either one takes the no-answer branch.
        if (TextUtils.isEmpty(item.answerText)) {
            // No answer yet: the row shows who opened the question instead.
            binding.tvAnswerUserName.text = item.userNames
            binding.tvAnswer.visibility = View.GONE
        } else {
            binding.tvAnswerUserName.text = item.answerUserName
            binding.tvAnswer.visibility = View.VISIBLE
            binding.tvAnswer.text = item.answerText
        }
    }
}
