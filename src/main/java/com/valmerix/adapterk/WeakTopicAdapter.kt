/*
 * Lists topic items, each row showing a title, a count of questions to re-attempt, and two
 * tappable views that hand the row's item to the practice or learn callback given at construction.
 * ListAdapter works out list updates through the companion diffCallback. Rows are made by
 * inflating a layout, confirming each required child exists, and wrapping the found views in a
 * FeedbackDialogBinding2 held by a WeakTopicViewHolder.
 */
package com.valmerix.adapterk

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.ClickAction
import com.valmerix.Course.DialogDismissListener
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.FeedbackDialogBinding2
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.util.CommonUtil
import com.valmerix.viewholderk.WeakTopicViewHolder
import androidx.viewbinding.ViewBindings

class WeakTopicAdapter(
    val onPracticeClicked: (AnalysisTopicData.AnalysisTopicItem) -> Unit ,
    val onLearnClicked: (AnalysisTopicData.AnalysisTopicItem) -> Unit
    ) :
    ListAdapter<AnalysisTopicData.AnalysisTopicItem, RecyclerView.ViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only ever returns a WeakTopicViewHolder.
        holder as WeakTopicViewHolder
        item.getCorrect()!!
        // Incorrect and unattempted counts are added. For example, 3 incorrect and 2 unattempted
        // gives "Re-attempt 5 questions", which then goes through CommonUtil.toSpanned.
        val unattemptedQuestion = item.getInCorrect() + item.getUnAttempted()
        val tempTitle = "Re-attempt $unattemptedQuestion questions"
        val spannedTitle: Spanned = CommonUtil.toSpanned(tempTitle)
        // Listeners are set again on every bind, so a recycled row always reports its current item
        // rather than a previous one.
        holder.binding.let {
            (it.tvFeedbackSubmit as TextView).text = item.getTitle()
            (it.tvCheckFaq as TextView).text = spannedTitle
            (it.ivFeedback as TextView).setOnClickListener(DialogDismissListener(9,onPracticeClicked,item))
            (it.etUserInput as TextView).setOnClickListener(ClickAction(12,onLearnClicked,item))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_view_weak_topic_new2, parent, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.llViewAll
        // llViewAll, mCardView and tvViewAll are only checked for existence; they are not passed
        // into the binding.
        if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? != null) {
            id = ViewIds.mCardView
            if (ViewBindings.findChildViewById<View>(view, id) as CardView? != null) {
                id = ViewIds.tvLearn
                val tvLearn = ViewBindings.findChildViewById<View>(view, id) as TextView?
                if (tvLearn != null) {
                    id = ViewIds.tvPractice
                    val tvPractice = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (tvPractice != null) {
                        id = ViewIds.tvSubTitle
                        val tvSubTitle = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (tvSubTitle != null) {
                            id = ViewIds.tvTitle
                            val tvTitle = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (tvTitle != null) {
                                id = ViewIds.tvViewAll
                                if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                                    // The inflated root is cast to RelativeLayout, so the layout's
                                    // root must be one. The four text views and the number 3 go
                                    // into the binding.
                                    val layout = view as RelativeLayout
                                    val binding = FeedbackDialogBinding2(layout, tvLearn, tvPractice, tvSubTitle, tvTitle, 3)
                                    return WeakTopicViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the message names the resource of the first
        // missing id.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    companion object {
        /**
         * Two items count as the same entry when they are equal as whole objects, and their
         * contents count as unchanged when their ids match.
         */
        val diffCallback = object : DiffUtil.ItemCallback<AnalysisTopicData.AnalysisTopicItem>() {
            override fun areItemsTheSame(oldItem: AnalysisTopicData.AnalysisTopicItem, newItem: AnalysisTopicData.AnalysisTopicItem) = newItem == oldItem
            override fun areContentsTheSame(oldItem: AnalysisTopicData.AnalysisTopicItem, newItem: AnalysisTopicData.AnalysisTopicItem) = oldItem.getId() == newItem.getId()
        }
    }


}
