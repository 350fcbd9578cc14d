/*
 * Shows a list of courses as cards in a RecyclerView. onCreateViewHolder inflates the card layout,
 * checks that every expected child view exists, keeps the root, image, price and title views in a
 * binding held by CourseViewHolder, and attaches a click listener to the card. onBindViewHolder
 * then fills the title and image, plus an author line when the context is a PaymentBaseActivity.
 * The row count comes from courseCount rather than from the list, so a caller that changes either
 * one must call refresh to redraw.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.BottomsheetReminderConfirmationBinding
import com.valmerix.datamodels.Course
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

class IncludedCourseAdapter(
    context: FragmentActivity, val callback: ItemClickCallback, val courses: List<Course>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    /**
     * Starts as the list size, or 0 for a null list. Because it is a var read by getItemCount, it
     * can drift from courses.size; rows at or past the list end are then left unbound, so a count
     * of 5 over 3 courses leaves rows 3 and 4 with whatever the view already showed.
     */
    var courseCount = courses?.size ?: 0

    class CourseViewHolder(val binding: BottomsheetReminderConfirmationBinding) : RecyclerView.ViewHolder(binding.root as CardView)

    override fun getItemCount(): Int = courseCount

    /** Shows the rows again after courseCount or the courses changed. */
    fun refresh() = notifyDataSetChanged()

    /**
     * Child views are looked up in a fixed order, and id always holds the one being checked. When
     * a lookup returns null, run is left early and the exception below names that first missing
     * view. Several views are only checked for presence and are not kept.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_top_classes, parent, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var id = R.id.ivImage
        run {
            val ivImage = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView? ?: return@run
            id = R.id.llCourseStats
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.llDocuments
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.llTests
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.llVideos
            if (ViewBindings.findChildViewById<View>(view, id) as LinearLayout? == null) return@run
            id = R.id.tvDocumentCount
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvLabelDocuments
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvLabelTests
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvLabelVideos
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvPrice
            val tvPrice = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvTestCount
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            id = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tvVideoCount
            if (ViewBindings.findChildViewById<View>(view, id) as TextView? == null) return@run
            val cardView = view as CardView
            val binding = BottomsheetReminderConfirmationBinding(cardView, ivImage, tvPrice, tvTitle, 4)
            val courseViewHolder = CourseViewHolder(binding)
            // The listener is attached once per holder here, not in onBindViewHolder, so it is not
            // rebuilt on every rebind. It receives the adapter and this holder.
            cardView.setOnClickListener(LevelDetailsSubscriber(this, courseViewHolder))
            return courseViewHolder
        }
        // Reached only when some lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val courseViewHolder = holder as CourseViewHolder
        // courses!! throws when courses is null while courseCount is above 0. Positions past the
        // list end fall through and keep their earlier content.
        if (position < courses!!.size) {
            val course = courses[position]
            val binding = courseViewHolder.binding
            (binding.trailingView as TextView).text = course.title
            val activity = context
            // The image is loaded only for an Activity context that is not finishing or destroyed;
            // for any other Context the image is never loaded.
            if (activity is Activity) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    CommonUtil.loadImage(context, binding.leadingView as RoundedImageView, course.image, course.image, "c", true)
                }
            }
            // The author line shows only inside a PaymentBaseActivity with a non-empty authorName.
            // Every other case sets it to GONE, which also hides the line on a recycled row that
            // showed it before.
            if (context is PaymentBaseActivity) {
                if (!TextUtils.isEmpty(course.authorName)) {
                    (binding.middleItem as TextView).text = "by " + course.authorName
                    (binding.middleItem as TextView).visibility = View.VISIBLE
                } else (binding.middleItem as TextView).visibility = View.GONE
            } else (binding.middleItem as TextView).visibility = View.GONE
        }
    }
}
