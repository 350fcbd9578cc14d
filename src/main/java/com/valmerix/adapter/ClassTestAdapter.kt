/*
 * Shows class tests as cards giving a title, question count and duration, with each tap handled by
 * ClassTestClickListener. onCreateViewHolder inflates the card layout and builds its binding from
 * views looked up by id, and onBindViewHolder fills those views for classTests at that position.
 * The number of rows comes from itemCount, which is assigned from outside rather than derived from
 * classTests.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.AdDialogBinding2
import com.valmerix.datamodels.ClassTest

class ClassTestAdapter(
    val activity: FragmentActivity,
    val classTests: ArrayList<ClassTest>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * JvmField makes this a plain public field for Java callers. It must not exceed
     * classTests.size, because binding indexes classTests by position and would throw
     * IndexOutOfBoundsException.
     */
    @JvmField
    var itemCount = 0

    class ClassTestHolder(val binding: AdDialogBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return  itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ClassTestHolder

        val classTest = classTests[position]
        val b = viewHolder.binding
        (b.ivImage as TextView).text = classTest.getTitle()
        (b.tvAdMainText31 as TextView).text = "${classTest.getQuestionCount()} Ques"
        (b.ivHideDialog3 as TextView).text = "${classTest.getDuration()} mins"
        (b.frame as CardView).setOnClickListener(ClassTestClickListener(this,classTest))
    }

    /**
     * Each lookup sets missingId first, so the exception names the first absent view. tvScore is
     * only checked for presence, and the root must be a CardView, which is passed twice to the
     * binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_class_common_test, parent, false)

        var missingId = ViewIds.ivIconImage
        val iconImage = view.findViewById<ImageView>(missingId)
        if (iconImage != null) {
            val card = view as CardView
            missingId = ViewIds.tvDuration
            val duration = view.findViewById<TextView>(missingId)
            if (duration != null) {
                missingId = ViewIds.tvQuizTitle
                val quizTitle = view.findViewById<TextView>(missingId)
                if (quizTitle != null) {
                    missingId = ViewIds.tvScore
                    if (view.findViewById<TextView>(missingId) != null) {
                        missingId = ViewIds.tvTotalQuestion
                        val totalQuestion = view.findViewById<TextView>(missingId)
                        if (totalQuestion != null) {
                            val binding = AdDialogBinding2(iconImage, duration, quizTitle, totalQuestion, card, card)
                            return ClassTestHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
