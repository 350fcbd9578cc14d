/*
 * Lists courses as icon-and-name tiles for a filter, with the first row always standing for all
 * courses. Bind loads each course icon with Picasso, marks the tile at selectedPosition as
 * selected and splits the course name over two lines. A click on a tile goes through an
 * ActionClickListener in its course-item form, which calls onCourseItemClicked with the item and
 * its position. When a new list is submitted, a ListAdapter with the diff callback below works out
 * the changes.
 */
package com.valmerix.adapterk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.DarkModeDialogBinding
import com.valmerix.model.CoursesListForStatsFilterData
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import androidx.viewbinding.ViewBindings

class CourseFilterAdapter(
    val onCourseItemClicked: (CoursesListForStatsFilterData, Int) -> Unit
) : ListAdapter<CoursesListForStatsFilterData, RecyclerView.ViewHolder>(
    diffCallback
) {
    companion object {
        /**
         * Items are matched by courseName, so two courses with the same name count as one item to
         * the diff; contents are compared with ==.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CoursesListForStatsFilterData>() {
            override fun areItemsTheSame(
                oldItem: CoursesListForStatsFilterData,
                newItem: CoursesListForStatsFilterData
            ): Boolean {
                return oldItem.courseName == newItem.courseName
            }

            override fun areContentsTheSame(
                oldItem: CoursesListForStatsFilterData,
                newItem: CoursesListForStatsFilterData
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * null, or any value that does not match, leaves the icon unselected; only the row whose
     * position equals it is selected.
     */
    var selectedPosition: Int? = null

    inner class CourseFilterViewHolder(val binding: DarkModeDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onBindViewHolder(parentViewHolder: RecyclerView.ViewHolder, parentPosition: Int) {
        val holder = parentViewHolder as CourseFilterViewHolder
        val item = getItem(parentPosition)
        with(holder) {
            if (parentPosition == 0) {
                // Cancels any Picasso load still pending on this recycled image view; otherwise a
                // late download from an earlier bind could replace the local icon set next.
                Picasso.get().cancelRequest(binding.learnTabIcon as RoundedImageView)
                (binding.learnTabIcon as RoundedImageView).setImageResource(DrawableRes.ic_all_anaylisis)
                binding.limitText.text = "All"
            } else {
                // Picasso request for the course icon
                val requestCreator = Picasso.get().load(item.iconUrl)
                // fit() makes Picasso wait until the view has a size and then scale the image to
                // it; centerCrop then fills that size and crops the overflow.
                requestCreator.fit()
                requestCreator.centerCrop()
                requestCreator.into(binding.learnTabIcon as RoundedImageView, null)
            }
            if(selectedPosition == null || selectedPosition != parentPosition) {
                binding.learnTabIcon.isSelected = false
            }else{
                binding.learnTabIcon.isSelected = true
            }
            // Splits on single spaces; the !! below throws if courseName is null on any row after
            // the first.
            val splitCourseName = item.courseName?.split(" ")
            if (parentPosition == 0) {
                binding.limitText.text = "All"
            } else if (splitCourseName!!.size >= 3) {
                binding.limitText.text =
                    "${splitCourseName[0]}\n${splitCourseName[1]} ${splitCourseName[2]}"
            } else if (splitCourseName.size == 2) {
                binding.limitText.text = "${splitCourseName[0]}\n${splitCourseName[1]}"
            } else if (splitCourseName.size == 1) {
                binding.limitText.text = "${splitCourseName[0]}\n"
            }

            binding.learnMoreCard.setOnClickListener(
                ActionClickListener(onCourseItemClicked, item, parentPosition)
            )
        }
    }

    override fun onCreateViewHolder(
        parentViewGroup: ViewGroup, parentViewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parentViewGroup.context)
        // All three children are required; view6 is only checked and handed to the binding. The
        // root is passed to the binding twice, as a ConstraintLayout.
        val view = inflater.inflate(LayoutIds.analysis_header_item, parentViewGroup, false)
        var i = ViewIds.analysisItemTv
        val textView = ViewBindings.findChildViewById<View>(view, i) as TextView?
        if (textView != null) {
            i = ViewIds.iconAnalysisItem
            val roundedImageView = ViewBindings.findChildViewById<View>(view, i) as RoundedImageView?
            if (roundedImageView != null) {
                val constraintLayout = view as ConstraintLayout
                i = ViewIds.view6
                val findViewById: View? = ViewBindings.findChildViewById<View>(view, i)
                if (findViewById != null) {
                    val b = DarkModeDialogBinding(
                        constraintLayout,
                        textView,
                        roundedImageView,
                        constraintLayout,
                        findViewById
                    )
                    return CourseFilterViewHolder(b)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: "
            .plus(view.resources.getResourceName(i)))
    }

    /**
     * Stops any animation left on the item view, so it does not carry over to the next row this
     * view shows.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder.itemView.clearAnimation()
    }
}
