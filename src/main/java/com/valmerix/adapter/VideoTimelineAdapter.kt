/*
 * Shows a video's timeline parts as rows with a start time and a topic, and highlights the rows
 * whose model has isBold set. onCreateViewHolder inflates a row and wraps its views in a
 * BottomsheetSupportDialogBinding held by VideoTimelineViewHolder. onBindViewHolder formats the
 * part's startTime, picks a starting highlighted part once, and styles the row from isBold.
 * Tapping a row sends the model and then its position to the ItemClickCallback. The highlight is
 * stored on the VideoParts models, so it follows its item through view recycling.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ColorRes
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.model.VideoParts
import com.valmerix.databinding.BottomsheetSupportDialogBinding
import androidx.viewbinding.ViewBindings

class VideoTimelineAdapter(
    val context: Context,
    val items: ArrayList<VideoParts>,
    callback: ItemClickCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val callback: ItemClickCallback = callback
    var initialSelected = false

    // Number of rows reported to the RecyclerView
    var visibleCount = 0

    /**
     * visibleCount must stay at or below items.size, because onBindViewHolder reads
     * items[position] without a bounds check.
     */
    override fun getItemCount(): Int {
        return visibleCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoTimelineViewHolder
        val model = items[position]
        var time = ""
        // startTime is split into minutes and seconds, each padded to two digits: 75 gives "01:15"
        // and 605 gives "10:05". Values of 6000 or more give three minute digits.
        if (model.startTime / 60 < 10) {
            time += "0"
        }
        time += (model.startTime / 60).toString() + ":"
        if (model.startTime % 60 < 10) {
            time += "0"
        }
        time += (model.startTime % 60).toString()
        viewHolder.binding.faqView.text = time

        viewHolder.binding.submitView.setTextColor(
            ContextCompat.getColor(context, ColorRes.white_black)
        )

        // The scan runs on a bind only while no part has been picked yet. If no part has startTime
        // at or below zero, the flag stays false and the scan repeats on every later bind.
        if (!initialSelected) {
            var selectedModel: VideoParts? = null
            for (item in items) {
                // The last matching part in list order is the one kept, because later matches
                // overwrite selectedModel.
                if (item.startTime * 1000 <= 0) {
                    selectedModel = item
                }
            }
            if (selectedModel != null) {
                initialSelected = true
                // Setting isBold on the model lets the model.isBold branch below highlight that item's
                // row whenever it is bound.
                selectedModel.isBold = true
                // This styles the holder now being bound, which may not be the part that was
                // picked. The isBold branch below then sets the same views again, so the row's
                // final look follows that branch.
                viewHolder.binding.apply {
                    feedbackIcon.visibility = View.VISIBLE
                    userInput.setBackgroundColor(
                        ContextCompat.getColor(
                            context, ColorRes.light_blue_timeline_video
                        )
                    )
                    faqView.setTextColor(
                        ContextCompat.getColor(
                            context, ColorRes.text_Blue_timeline_video
                        )
                    )
                }
            }
        }
        viewHolder.binding.submitView.text = model.topic
        // Both branches set the icon, the background and both text colors, so a recycled row never
        // keeps a highlight from a part it showed before.
        if (model.isBold) {
            viewHolder.binding.apply {
                feedbackIcon.visibility = View.VISIBLE
                userInput.setBackgroundColor(
                    ContextCompat.getColor(
                        context, ColorRes.light_blue_timeline_video
                    )
                )
                submitView.setTextColor(
                    ContextCompat.getColor(
                        context, ColorRes.pure_black_only
                    )
                )
                faqView.setTextColor(
                    ContextCompat.getColor(
                        context, ColorRes.text_Blue_timeline_video
                    )
                )
            }
        } else {
            viewHolder.binding.apply {
                feedbackIcon.visibility = View.INVISIBLE
                userInput.background = null
                submitView.setTextColor(
                    ContextCompat.getColor(
                        context, ColorRes.black_lighter
                    )
                )
                faqView.setTextColor(
                    ContextCompat.getColor(
                        context, ColorRes.text_Blue_timeline_video
                    )
                )
            }
        }


        // The lambda captures this bind's model and position. onTimelineClick is always called
        // before modelClicked.
        viewHolder.binding.userInput.setOnClickListener {
            callback.onTimelineClick(
                model
            )
            callback.modelClicked(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(LayoutIds.item_view_video_timeline, parent, false)
        // Each required child is looked up in turn; the last id tried is reported if one is missing
        var missingId = ViewIds.ivTimelineArrow
        val arrowView = ViewBindings.findChildViewById<View>(view, missingId) as ImageView?
        if (arrowView != null) {
            // The root is cast only after the arrow view is found. A root that is not a
            // LinearLayout throws ClassCastException.
            val layout = view as LinearLayout
            missingId = ViewIds.tvVideoTimer
            val timerView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (timerView != null) {
                missingId = ViewIds.tvVideoTimerTitle
                val titleView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                if (titleView != null) {
                    // The root LinearLayout is passed twice, in two argument positions of the
                    // binding.
                    val binding = BottomsheetSupportDialogBinding(layout, arrowView, layout, timerView, titleView)
                    val viewHolder = VideoTimelineViewHolder(layout)
                    viewHolder.binding = binding
                    return viewHolder
                }
            }
        }
        // The row cannot be built, so creation fails here instead of returning a holder with an
        // unset binding.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class VideoTimelineViewHolder : RecyclerView.ViewHolder {
        /**
         * This is set by onCreateViewHolder right after construction. Reading it before then
         * throws UninitializedPropertyAccessException.
         */
        lateinit var binding: BottomsheetSupportDialogBinding

        constructor(itemView: View) : super(itemView)
    }
}
