/*
 * Renders popular-course cards from a Popular list that may be null. Each card shows an image, a
 * title, a price and up to three stat blocks for documents, tests and lectures. onCreateViewHolder
 * checks every required child view of the row layout and packs the ones it uses into a
 * CalendarSheetBinding. onBindViewHolder fills that binding and attaches a PopularClickListener,
 * holding the adapter and the holder, to the card. A block whose count is zero is hidden, and each
 * label is singular only when its count is exactly 1.
 */
package com.valmerix.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableIds
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.CalendarSheetBinding
import com.valmerix.model.Popular
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import androidx.viewbinding.ViewBindings

class PopularAdapter(
    val items: List<Popular>?,
    val listener: ItemClickCallback?,
) : RecyclerView.Adapter<PopularAdapter.PopularViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so the items!! in onBindViewHolder only runs when the
        // list exists.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: PopularViewHolder, position: Int) {
        val binding = holder.binding
        val course = items!![position]
        // TextUtils.isEmpty treats null and an empty string the same way, so both skip the network
        // load and show no_image_icon.
        if (!TextUtils.isEmpty(course.image)) {
            // The Picasso request is sized to the view, center-cropped, shows no_image_icon while
            // loading, and has no completion callback.
            val request: RequestCreator = Picasso.get().load(course.image)
            request.fit()
            request.centerCrop()
            request.placeholder(DrawableIds.no_image_icon)
            request.into(binding.ivCourseImage as RoundedImageView, null)
        } else {
            (binding.ivCourseImage as RoundedImageView).setImageResource(DrawableIds.no_image_icon)
        }
        (binding.tvTitle as TextView).setText(course.title)
        // The price follows the escaped currency sign and a space; a price of 499 shows the sign,
        // a space and "499".
        binding.tvCost.text = "\u20B9 ${course.price}"
        // Documents block: a documentCount of 1 shows "1" with doc, 3 shows "3" with docs, and 0
        // hides the block.
        if (course.documentCount > 0) {
            (binding.llDocuments as LinearLayout).visibility = View.VISIBLE
            binding.tvDocumentCount.text = "${course.documentCount}"
            binding.tvLabelDocuments.setText(if (course.documentCount == 1) StringRes.doc else StringRes.docs)
        } else {
            (binding.llDocuments as LinearLayout).visibility = View.GONE
        }
        // Tests follow the same pattern: 1 uses test, a higher count uses tests, and 0 hides the
        // block.
        if (course.testCount > 0) {
            (binding.llTests as LinearLayout).visibility = View.VISIBLE
            (binding.tvTestCount as TextView).text = "${course.testCount}"
            (binding.tvLabelTests as TextView).setText((if (course.testCount == 1) StringRes.test else StringRes.tests))
        } else {
            (binding.llTests as LinearLayout).visibility = View.GONE
        }
        // The lecture block has four cases based on the video and live counts. Videos only shows
        // the video count with video or videos. Both shows the video count with a label built from
        // both counts. Live only shows the live count labelled "<n> Live"; for example, a
        // liveCount of 2 gives "2" and "2 Live". Neither hides the block.
        if (course.videoCount > 0 && course.liveCount == 0) {
            (binding.llLecture as LinearLayout).visibility = View.VISIBLE
            (binding.tvLectureCount as TextView).text = "${course.videoCount}"
            binding.tvLabelLecture.setText((if (course.videoCount == 1) StringRes.video else StringRes.videos))
        } else if (course.videoCount > 0 && course.liveCount > 0) {
            (binding.llLecture as LinearLayout).visibility = View.VISIBLE
            (binding.tvLectureCount as TextView).text = "${course.videoCount}"
            binding.tvLabelLecture.text =
                "" + (course.videoCount + course.liveCount + StringRes.video) + " Live"
        } else if (course.videoCount == 0 && course.liveCount > 0) {
            (binding.llLecture as LinearLayout).visibility = View.VISIBLE
            (binding.tvLectureCount as TextView).text = "${course.liveCount}"
            binding.tvLabelLecture.text = "" + course.liveCount + " Live"
        } else {
            (binding.llLecture as LinearLayout).visibility = View.GONE
        }
        (binding.mCardView as CardView).setOnClickListener(
            PopularClickListener(this, holder)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularViewHolder {
        // The row is inflated against the parent without being attached, so the parent's layout
        // params apply and RecyclerView does the attaching.
        val rowView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_view_horizontal_popular_course, parent, false)
        // Each required child view is looked up in turn; the first missing one is reported.
        var id = ViewIds.ivCourseImage
        val ivCourseImage = (ViewBindings.findChildViewById<View>(rowView, id) as RoundedImageView?)
        if (ivCourseImage != null) {
            // linearLayout, llCourseStats and rlCourseItem only have to exist; they are not stored
            // in the binding.
            id = ViewIds.linearLayout
            if ((ViewBindings.findChildViewById<View>(rowView, id) as LinearLayout?) != null) {
                id = ViewIds.llCourseStats
                if ((ViewBindings.findChildViewById<View>(rowView, id) as LinearLayout?) != null) {
                    id = ViewIds.llDocuments
                    val llDocuments = (ViewBindings.findChildViewById<View>(rowView, id) as LinearLayout?)
                    if (llDocuments != null) {
                        id = ViewIds.llLecture
                        val llLecture = (ViewBindings.findChildViewById<View>(rowView, id) as LinearLayout?)
                        if (llLecture != null) {
                            id = ViewIds.llTests
                            val llTests = (ViewBindings.findChildViewById<View>(rowView, id) as LinearLayout?)
                            if (llTests != null) {
                                id = ViewIds.mCardView
                                val mCardView = (ViewBindings.findChildViewById<View>(rowView, id) as CardView?)
                                if (mCardView != null) {
                                    id = ViewIds.rlCourseItem
                                    if ((ViewBindings.findChildViewById<View>(rowView, id) as RelativeLayout?) != null) {
                                        id = ViewIds.tvCost
                                        val tvCost = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                                        if (tvCost != null) {
                                            id = ViewIds.tvDocumentCount
                                            val tvDocumentCount = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                                            if (tvDocumentCount != null) {
                                                id = ViewIds.tvLabelDocuments
                                                val tvLabelDocuments = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                                                if (tvLabelDocuments != null) {
                                                    id = ViewIds.tvLabelLecture
                                                    val tvLabelLecture = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                                                    if (tvLabelLecture != null) {
                                                        id = ViewIds.tvLabelTests
                                                        val tvLabelTests = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                                                        if (tvLabelTests != null) {
                                                            id = ViewIds.tvLectureCount
                                                            val tvLectureCount =
                                                                (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                                                            if (tvLectureCount != null) {
                                                                id = ViewIds.tvTestCount
                                                                val tvTestCount =
                                                                    (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                                                                if (tvTestCount != null) {
                                                                    id = ViewIds.tvTitle
                                                                    val tvTitle =
                                                                        (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                                                                    if (tvTitle != null) {
                                                                        // The layout root must be a LinearLayout; any other
                                                                        // type throws ClassCastException here.
                                                                        val root = rowView as LinearLayout
                                                                        // The binding takes the root followed by thirteen
                                                                        // views, in exactly this order.
                                                                        val binding = CalendarSheetBinding(
                                                                            root,
                                                                            ivCourseImage, llDocuments, llLecture,
                                                                            llTests, mCardView, tvCost,
                                                                            tvDocumentCount, tvLabelDocuments,
                                                                            tvLabelLecture, tvLabelTests,
                                                                            tvLectureCount, tvTestCount, tvTitle
                                                                        )
                                                                        val holder = PopularViewHolder(root)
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
        }
        // Reached only when a lookup returned null; id then holds that view's id, so the message
        // names the missing view.
        throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(id))
    }

    /**
     * This holder is nested rather than inner, so it holds no reference to the adapter.
     */
    class PopularViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in onCreateViewHolder before any bind reads it.
         */
        lateinit var binding: CalendarSheetBinding
    }
}
