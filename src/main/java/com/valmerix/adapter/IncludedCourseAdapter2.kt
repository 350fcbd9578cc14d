/*
 * Shows courses included in a bundle, each row with a title, the first description line, the
 * author, a weekly learner count, an image and an optional nested list of features.
 * onCreateViewHolder checks seven child views in a fixed order and builds an
 * ItemViewIncludedCourseBinding from them. onBindViewHolder fills each of those views, and for
 * features it builds a nested RecyclerView driven by CourseIncludedFeatureAdapter. The row count
 * follows the list size, and a null list gives zero rows.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.DialogActionListener
import com.valmerix.DrawableIds
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.ItemViewIncludedCourseBinding
import com.valmerix.datamodels.CourseBundle
import com.valmerix.util.CommonUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import androidx.viewbinding.ViewBindings

class IncludedCourseAdapter2(
    val activity: Activity,
    val courseItemPojoArrayList: ArrayList<CourseBundle.CourseItemPojo>?
) : RecyclerView.Adapter<IncludedCourseAdapter2.IncludedCourseViewHolder>() {
    override fun onBindViewHolder(holder: IncludedCourseViewHolder, position: Int) {
        val list = courseItemPojoArrayList
        if (list != null && list.size != 0) {
            val courseItemPojo: CourseBundle.CourseItemPojo = list[position]
            val binding = holder.binding
            binding.tvCourseName.text = courseItemPojo.title
            // Only the first description entry is used. With none, the view is cleared.
            if (courseItemPojo.description != null && courseItemPojo.description.size != 0) {
                (binding.tvDescription as TextView).text = courseItemPojo.description[0] as CharSequence
            } else {
                (binding.tvDescription as TextView).text = ""
            }
            // Runs after the description text is set, so it works on the current row's text,
            // passing 4 and the label "...more".
            CommonUtil.makeTextViewResizable(binding.tvDescription as TextView, 4, "...more", true, false)
            (binding.tvUserName as TextView).text = "by " + courseItemPojo.authorName
            (binding.tvUserLearning as TextView).text =
                "${courseItemPojo.learnerCount} students learning this week"
            val activity: Activity = this.activity
            // The image request is skipped once the activity is finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val requestCreator = Picasso.get().load(courseItemPojo.image)
                requestCreator.fit()
                requestCreator.centerCrop()
                requestCreator.placeholder(DrawableIds.no_image_icon)
                requestCreator.into(binding.ivCourseImage as RoundedImageView, null)
            }
            val features = courseItemPojo.features
            val specialityLayout: View = binding.llSpeciality as LinearLayout
            // The speciality section shows only when features is non-null and non-empty.
            if (features != null && !courseItemPojo.features.isEmpty()) {
                specialityLayout.visibility = View.VISIBLE
                // Each bind creates a new feature adapter and layout manager, so a recycled row
                // never keeps the previous course's features.
                val courseIncludedFeatureAdapter = CourseIncludedFeatureAdapter(activity, courseItemPojo.features)
                val linearLayoutManager = LinearLayoutManager(activity)
                linearLayoutManager.orientation = RecyclerView.VERTICAL
                val recyclerView = binding.rvDescription
                recyclerView.setLayoutManager(linearLayoutManager)
                recyclerView.setAdapter(courseIncludedFeatureAdapter)
            } else {
                // Visibility is set in both branches because rows are recycled; without this, a
                // row could keep the visible state of a course that had features.
                specialityLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Each failed lookup leaves missingId pointing at the absent view, and the throw below names
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncludedCourseViewHolder {
        val view = LayoutInflater.from(this.activity).inflate(LayoutIds.item_view_included_course, parent, false)
        var missingId = ViewIds.ivCourseImage
        val imageView = ViewBindings.findChildViewById<View>(view, missingId) as RoundedImageView?
        if (imageView != null) {
            missingId = ViewIds.llSpeciality
            val specialityLayout = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?
            if (specialityLayout != null) {
                missingId = ViewIds.rvDescription
                val recyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
                if (recyclerView != null) {
                    missingId = ViewIds.tvCourseName
                    val courseNameView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                    if (courseNameView != null) {
                        missingId = ViewIds.tvDescription
                        val descriptionView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                        if (descriptionView != null) {
                            missingId = ViewIds.tvUserLearning
                            val userLearningView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                            if (userLearningView != null) {
                                missingId = ViewIds.tvUserName
                                val userNameView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                                if (userNameView != null) {
                                    val layout = view as LinearLayout
                                    val binding = ItemViewIncludedCourseBinding(
                                        layout, imageView, specialityLayout,
                                        recyclerView, courseNameView, descriptionView, userLearningView, userNameView
                                    )
                                    val viewHolder = IncludedCourseViewHolder(binding)
                                    // The whole row is clickable; the listener gets code 6, this
                                    // adapter and the holder.
                                    layout.setOnClickListener(DialogActionListener(6, this, viewHolder))
                                    return viewHolder
                                }
                            }
                        }
                    }
                }
            }
        }
        val s = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(s)
    }

    override fun getItemCount(): Int {
        val list = this.courseItemPojoArrayList
        // A null list gives 0, so onBindViewHolder is never called for it.
        return if (list == null) 0 else list.size
    }

    class IncludedCourseViewHolder(val binding: ItemViewIncludedCourseBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
