/*
 * Binds a list of courses to card rows. onCreateViewHolder inflates the card layout, checks every
 * required child view and keeps an ItemViewAllCourseTeacherBinding on the holder. onBindViewHolder
 * fills the image, title, price and the document, test and lecture counters from the AllCourse at
 * that position, hiding a counter row when its count is zero, and attaches a click listener built
 * from this adapter and the holder. The number of rows comes from the count field, not from the
 * size of the list.
 */
package com.valmerix.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableIds
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ItemViewAllCourseTeacherBinding
import com.valmerix.model.AllCourse
import com.valmerix.util.CommonUtil
import com.makeramen.roundedimageview.RoundedImageView

class AllCourseAdapter(
    activity: FragmentActivity, val listener: ItemClickCallback,
    val courses: List<AllCourse>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row count returned by getItemCount. It starts at 0, so no rows show until it is set, and it
     * must not exceed courses.size, because onBindViewHolder indexes courses directly with every
     * position below it.
     */
    var count: Int = 0
    /**
     * The FragmentActivity is kept typed as Activity and is used only as the context for loading
     * images.
     */
    val activity: Activity = activity

    /**
     * binding is lateinit and is assigned in onCreateViewHolder right after the holder is built;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    class AllCourseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ItemViewAllCourseTeacherBinding
    }

    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come only from onCreateViewHolder, so this cast holds for every row.
        holder as AllCourseViewHolder
        val allCourse = courses[position]

        // TextUtils.isEmpty is true for null as well as for an empty string, so the !! in this
        // branch only ever sees a non-null URL; otherwise the placeholder drawable is shown.
        if (!TextUtils.isEmpty(allCourse.imageUrl())) {
            CommonUtil.loadImage(
                activity,
                holder.binding.ivCourseImage,
                allCourse.imageUrl(),
                allCourse.imageUrl()!!,
                "c",
                true
            )
        } else {
            holder.binding.ivCourseImage.setImageResource(DrawableIds.no_image_icon)
        }

        holder.binding.tvTitle.setText(allCourse.title())
        holder.binding.tvCost.setText("₹ " + allCourse.price())

        // Each counter row is set visible or gone on every bind, so a recycled card does not keep
        // the previous course's state. The label is singular only for a count of exactly 1, e.g. 1
        // gives "1" with doc and 3 gives "3" with docs.
        if (allCourse.documentCount() > 0) {
            holder.binding.llDocuments.visibility = View.VISIBLE
            holder.binding.tvDocumentCount.setText(allCourse.documentCount().toString() + "")
            holder.binding.tvLabelDocuments.setText(if (allCourse.documentCount() == 1) StringRes.doc else StringRes.docs)
        } else {
            holder.binding.llDocuments.visibility = View.GONE
        }

        if (allCourse.testCount() > 0) {
            holder.binding.llTests.visibility = View.VISIBLE
            holder.binding.tvTestCount.setText(allCourse.testCount().toString() + "")
            holder.binding.tvLabelTests.setText(if (allCourse.testCount() == 1) StringRes.test else StringRes.tests)
        } else {
            holder.binding.llTests.visibility = View.GONE
        }

        // Four cases: videos only shows the video count with video or videos; videos and live both
        // shows the video count; live only shows the live count with a label such as "2 Live" for
        // a liveCount of 2; neither hides the row.
        if (allCourse.videoCount() > 0 && allCourse.liveCount() == 0) {
            holder.binding.llLecture.visibility = View.VISIBLE
            holder.binding.tvLectureCount.setText(allCourse.videoCount().toString() + "")
            holder.binding.tvLabelLecture.setText(if (allCourse.videoCount() == 1) StringRes.video else StringRes.videos)
        } else if (allCourse.videoCount() > 0 && allCourse.liveCount() > 0) {
            holder.binding.llLecture.visibility = View.VISIBLE
            holder.binding.tvLectureCount.setText(allCourse.videoCount().toString() + "")
            holder.binding.tvLabelLecture.setText((allCourse.liveCount() + allCourse.videoCount() + StringRes.video).toString() + " Live")
        } else if (allCourse.videoCount() == 0 && allCourse.liveCount() > 0) {
            holder.binding.llLecture.visibility = View.VISIBLE
            holder.binding.tvLectureCount.setText(allCourse.liveCount().toString() + "")
            holder.binding.tvLabelLecture.setText(allCourse.liveCount().toString() + " Live")
        } else {
            holder.binding.llLecture.visibility = View.GONE
        }

        // A new listener is attached on each bind, holding this adapter and the holder rather than
        // the position.
        holder.binding.rlCourseItem.setOnClickListener(AllCourseClickListener(this, holder))
    }

    /**
     * Each required view is looked up in turn, and missingViewId is updated before each lookup, so
     * when one returns null the throw at the end names exactly that view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_view_all_course_teacher, parent, false)
        // Holds the id of the view that is checked, so a missing one can be reported
        var missingViewId = ViewIds.ivCourseImage
        val ivCourseImage = view.findViewById<RoundedImageView>(missingViewId)
        if (ivCourseImage != null) {
            missingViewId = ViewIds.linearLayout
            // linearLayout and llCourseStats are only checked for presence; they are not passed to
            // the binding.
            if (view.findViewById<LinearLayout>(missingViewId) != null) {
                missingViewId = ViewIds.llCourseStats
                if (view.findViewById<LinearLayout>(missingViewId) != null) {
                    missingViewId = ViewIds.llDocuments
                    val llDocuments = view.findViewById<LinearLayout>(missingViewId)
                    if (llDocuments != null) {
                        missingViewId = ViewIds.llLecture
                        val llLecture = view.findViewById<LinearLayout>(missingViewId)
                        if (llLecture != null) {
                            missingViewId = ViewIds.llTests
                            val llTests = view.findViewById<LinearLayout>(missingViewId)
                            if (llTests != null) {
                                // The layout root must be a CardView, otherwise
                                // ClassCastException. It is passed as the binding's first and
                                // sixth arguments, while the RelativeLayout found under
                                // rlCourseItem is only checked for presence.
                                val cardView = view as CardView
                                missingViewId = ViewIds.rlCourseItem
                                if (view.findViewById<RelativeLayout>(missingViewId) != null) {
                                    missingViewId = ViewIds.tvCost
                                    val tvCost = view.findViewById<TextView>(missingViewId)
                                    if (tvCost != null) {
                                        missingViewId = ViewIds.tvDocumentCount
                                        val tvDocumentCount = view.findViewById<TextView>(missingViewId)
                                        if (tvDocumentCount != null) {
                                            missingViewId = ViewIds.tvLabelDocuments
                                            val tvLabelDocuments = view.findViewById<TextView>(missingViewId)
                                            if (tvLabelDocuments != null) {
                                                missingViewId = ViewIds.tvLabelLecture
                                                val tvLabelLecture = view.findViewById<TextView>(missingViewId)
                                                if (tvLabelLecture != null) {
                                                    missingViewId = ViewIds.tvLabelTests
                                                    val tvLabelTests = view.findViewById<TextView>(missingViewId)
                                                    if (tvLabelTests != null) {
                                                        missingViewId = ViewIds.tvLectureCount
                                                        val tvLectureCount = view.findViewById<TextView>(missingViewId)
                                                        if (tvLectureCount != null) {
                                                            missingViewId = ViewIds.tvTestCount
                                                            val tvTestCount = view.findViewById<TextView>(missingViewId)
                                                            if (tvTestCount != null) {
                                                                missingViewId = ViewIds.tvTitle
                                                                val tvTitle = view.findViewById<TextView>(missingViewId)
                                                                if (tvTitle != null) {
                                                                    val binding = ItemViewAllCourseTeacherBinding(
                                                                        cardView, ivCourseImage, llDocuments,
                                                                        llLecture, llTests, cardView, tvCost,
                                                                        tvDocumentCount, tvLabelDocuments,
                                                                        tvLabelLecture, tvLabelTests,
                                                                        tvLectureCount, tvTestCount, tvTitle
                                                                    )
                                                                    val holder = AllCourseViewHolder(cardView)
                                                                    holder.binding = binding
                                                                    return holder
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. if tvCost is missing, its resource name
        // is in the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
        )
    }
}
