/*
 * Shows course items as a vertical list of cards, each with a title and a Picasso-loaded image.
 * The row count comes from the mutable count field rather than from the list, so no rows appear
 * until something sets count above zero. onCreateViewHolder inflates the row and checks each
 * required child view in a fixed order, then builds a HomeDialogBinding from the root, the image
 * and the title. onBindViewHolder then fills those two views for the row's position.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.CourseItemClickListener
import com.valmerix.DrawableIds
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.HomeDialogBinding
import com.valmerix.datamodels.CourseBundle
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import androidx.viewbinding.ViewBindings

class CourseVerticalAdapter(
    activity: FragmentActivity,
    val courseItemPojoArrayList: ArrayList<CourseBundle.CourseItemPojo>?
) : RecyclerView.Adapter<CourseVerticalAdapter.CourseVerticalViewHolder>() {
    /**
     * Returned as-is by getItemCount and starts at 0; it is not tied to the list's size.
     */
    var count: Int = 0
    val activity: Activity = activity

    override fun onBindViewHolder(holder: CourseVerticalViewHolder, position: Int) {
        val list = courseItemPojoArrayList
        // A null or empty list leaves the recycled row showing whatever it was last bound with.
        if (list != null && list.size != 0) {
            val courseItemPojo: CourseBundle.CourseItemPojo = list[position]
            val binding = holder.binding
            (binding.tvContentTitle as TextView).text = courseItemPojo.title
            val activity: Activity = this.activity
            // Picasso is only started while the activity is still alive; otherwise the image view
            // keeps its previous content.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val requestCreator = Picasso.get().load(courseItemPojo.image)
                // fit() plus centerCrop() scales the image to fill the view's measured bounds,
                // cropping any overflow, and the placeholder shows until loading finishes.
                requestCreator.fit()
                requestCreator.centerCrop()
                requestCreator.placeholder(DrawableIds.no_image_icon)
                requestCreator.into(binding.ivCourseImage as RoundedImageView, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseVerticalViewHolder {
        val view = LayoutInflater.from(this.activity).inflate(LayoutIds.item_view_course_vertical, parent, false)
        // missingId is set before each lookup, so if one fails the error names the first absent
        // view in check order.
        var missingId = ViewIds.ivCourseImage
        val imageView = ViewBindings.findChildViewById<View>(view, missingId) as RoundedImageView?
        if (imageView != null) {
            missingId = ViewIds.mCardView
            // The card, the course item layout and the parent frame are only checked for presence;
            // the binding keeps just the root, the image and the title.
            if (ViewBindings.findChildViewById<View>(view, missingId) as CardView? != null) {
                missingId = ViewIds.rlCourseItem
                if (ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? != null) {
                    missingId = ViewIds.rlParent
                    if (ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? != null) {
                        missingId = ViewIds.tvContentTitle
                        val titleView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                        if (titleView != null) {
                            val layout = view as LinearLayout
                            val binding = HomeDialogBinding(layout, imageView, titleView)
                            val viewHolder = CourseVerticalViewHolder(binding)
                            // The whole row is clickable; the listener gets code 2, this adapter
                            // and the holder.
                            layout.setOnClickListener(CourseItemClickListener(2, this, viewHolder))
                            return viewHolder
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and it turns missingId into a resource name
        // for the exception text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        return count
    }

    class CourseVerticalViewHolder(val binding: HomeDialogBinding) :
        RecyclerView.ViewHolder(binding.rootView as LinearLayout)
}
