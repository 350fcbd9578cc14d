/*
 * Binds the views of the dialog_feedback_new layout, which callers then read directly as fields.
 * inflate inflates the layout, looks up every required child by id in a fixed order and hands the
 * found views to the primary constructor. The first absent id ends inflation with a
 * NullPointerException naming that resource, and a found view of the wrong class fails its cast
 * with ClassCastException. Since construction happens only after all lookups succeed, every field
 * holds a non-null view.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class DialogFeedbackNewBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val etComment: EditText,
    @JvmField val imageRating1: ImageView,
    @JvmField val imageRating2: ImageView,
    @JvmField val imageRating3: ImageView,
    @JvmField val imageRating4: ImageView,
    @JvmField val imageRating5: ImageView,
    @JvmField val ivStars: ImageView,
    @JvmField val llComment: LinearLayout,
    @JvmField val llLikeApp: LinearLayout,
    @JvmField val llRating: LinearLayout,
    @JvmField val llThankyou: LinearLayout,
    @JvmField val ratingBar: RatingBar,
    @JvmField val tvSubmit: TextView,
    @JvmField val tvThankYou: TextView,
    @JvmField val tvThankYou1: TextView
) : ViewBinding {

    /**
     * The root field is already declared as the RelativeLayout, so it is returned with no cast or
     * variant check.
     */
    override fun getRoot(): View = root
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFeedbackNewBinding {
            val view = inflater.inflate(LayoutIds.dialog_feedback_new, null, false)

            // Its expression body throws, so it never returns, and each "return missing(...)"
            // below leaves inflate only by exception.
            fun missing(id: Int): DialogFeedbackNewBinding =
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

            val etComment = ViewBindings.findChildViewById<View>(view, ViewIds.etComment) as EditText? ?: return missing(ViewIds.etComment)
            // Layout ids imR1 to imR5 fill the imageRating1 to imageRating5 fields, in that order.
            val imR1 = ViewBindings.findChildViewById<View>(view, ViewIds.imR1) as ImageView? ?: return missing(ViewIds.imR1)
            val imR2 = ViewBindings.findChildViewById<View>(view, ViewIds.imR2) as ImageView? ?: return missing(ViewIds.imR2)
            val imR3 = ViewBindings.findChildViewById<View>(view, ViewIds.imR3) as ImageView? ?: return missing(ViewIds.imR3)
            val ir4 = ViewBindings.findChildViewById<View>(view, ViewIds.imR4) as ImageView? ?: return missing(ViewIds.imR4)
            val ir5 = ViewBindings.findChildViewById<View>(view, ViewIds.imR5) as ImageView? ?: return missing(ViewIds.imR5)
            val s = ViewBindings.findChildViewById<View>(view, ViewIds.ivStars) as ImageView? ?: return missing(ViewIds.ivStars)
            val c = ViewBindings.findChildViewById<View>(view, ViewIds.llComment) as LinearLayout? ?: return missing(ViewIds.llComment)
            val l2 = ViewBindings.findChildViewById<View>(view, ViewIds.llLikeApp) as LinearLayout? ?: return missing(ViewIds.llLikeApp)
            val rLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llRating) as LinearLayout? ?: return missing(ViewIds.llRating)
            val tYouLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llThankyou) as LinearLayout? ?: return missing(ViewIds.llThankyou)
            // Found under the mRatingBar id and stored in the ratingBar field.
            val mRatingBar = ViewBindings.findChildViewById<View>(view, ViewIds.mRatingBar) as RatingBar? ?: return missing(ViewIds.mRatingBar)
            // inflate throws unless tvContentTitle is present, and the same holds for tvNo,
            // tvSubTitle and tvYes below.
            ViewBindings.findChildViewById<View>(view, ViewIds.tvContentTitle) as TextView? ?: return missing(ViewIds.tvContentTitle)
            ViewBindings.findChildViewById<View>(view, ViewIds.tvNo) as TextView? ?: return missing(ViewIds.tvNo)
            ViewBindings.findChildViewById<View>(view, ViewIds.tvSubTitle) as TextView? ?: return missing(ViewIds.tvSubTitle)
            val submit = ViewBindings.findChildViewById<View>(view, ViewIds.tvSubmit) as TextView? ?: return missing(ViewIds.tvSubmit)
            val youTextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvThankYou) as TextView? ?: return missing(ViewIds.tvThankYou)
            val tYou1 = ViewBindings.findChildViewById<View>(view, ViewIds.tvThankYou1) as TextView? ?: return missing(ViewIds.tvThankYou1)
            ViewBindings.findChildViewById<View>(view, ViewIds.tvYes) as TextView? ?: return missing(ViewIds.tvYes)
            // The root cast runs last, so a missing child is reported before a wrong root type can
            // cause ClassCastException.
            return DialogFeedbackNewBinding(
                view as RelativeLayout,
                etComment,
                imR1,
                imR2,
                imR3,
                ir4,
                ir5,
                s,
                c,
                l2,
                rLayout,
                tYouLayout,
                mRatingBar,
                submit,
                youTextView,
                tYou1
            )
        }
    }
}
