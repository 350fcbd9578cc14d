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

/**
 * Bound from a single layout, so each field has its exact view type and getRoot() needs no cast.
 */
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

    override fun getRoot(): View = root
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFeedbackNewBinding {
            val view = inflater.inflate(LayoutIds.dialog_feedback_new, null, false)

            // Same pattern as elsewhere: the declared return type lets "?: return missing(id)"
            // compile, though the call always throws.
            fun missing(id: Int): DialogFeedbackNewBinding =
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

            // Lookups run in this order; the first null ends inflate and names that id.
            val etComment = kotlin.jvm.internal.l.e(ViewIds.etComment, view) as EditText? ?: return missing(ViewIds.etComment)
            val imR1 = kotlin.jvm.internal.l.e(ViewIds.imR1, view) as ImageView? ?: return missing(ViewIds.imR1)
            val imR2 = kotlin.jvm.internal.l.e(ViewIds.imR2, view) as ImageView? ?: return missing(ViewIds.imR2)
            val imR3 = kotlin.jvm.internal.l.e(ViewIds.imR3, view) as ImageView? ?: return missing(ViewIds.imR3)
            val ir4 = kotlin.jvm.internal.l.e(ViewIds.imR4, view) as ImageView? ?: return missing(ViewIds.imR4)
            val ir5 = kotlin.jvm.internal.l.e(ViewIds.imR5, view) as ImageView? ?: return missing(ViewIds.imR5)
            val s = kotlin.jvm.internal.l.e(ViewIds.ivStars, view) as ImageView? ?: return missing(ViewIds.ivStars)
            val c = kotlin.jvm.internal.l.e(ViewIds.llComment, view) as LinearLayout? ?: return missing(ViewIds.llComment)
            val l2 = kotlin.jvm.internal.l.e(ViewIds.llLikeApp, view) as LinearLayout? ?: return missing(ViewIds.llLikeApp)
            val rLayout = kotlin.jvm.internal.l.e(ViewIds.llRating, view) as LinearLayout? ?: return missing(ViewIds.llRating)
            val tYouLayout = kotlin.jvm.internal.l.e(ViewIds.llThankyou, view) as LinearLayout? ?: return missing(ViewIds.llThankyou)
            // The view with id mRatingBar is exposed as ratingBar.
            val mRatingBar = kotlin.jvm.internal.l.e(ViewIds.mRatingBar, view) as RatingBar? ?: return missing(ViewIds.mRatingBar)
            // tvContentTitle, tvNo, tvSubTitle and tvYes are only checked for presence and not
            // kept; removing any from the layout makes inflate throw.
            kotlin.jvm.internal.l.e(ViewIds.tvContentTitle, view) as TextView? ?: return missing(ViewIds.tvContentTitle)
            kotlin.jvm.internal.l.e(ViewIds.tvNo, view) as TextView? ?: return missing(ViewIds.tvNo)
            kotlin.jvm.internal.l.e(ViewIds.tvSubTitle, view) as TextView? ?: return missing(ViewIds.tvSubTitle)
            val submit = kotlin.jvm.internal.l.e(ViewIds.tvSubmit, view) as TextView? ?: return missing(ViewIds.tvSubmit)
            val youTextView = kotlin.jvm.internal.l.e(ViewIds.tvThankYou, view) as TextView? ?: return missing(ViewIds.tvThankYou)
            val tYou1 = kotlin.jvm.internal.l.e(ViewIds.tvThankYou1, view) as TextView? ?: return missing(ViewIds.tvThankYou1)
            kotlin.jvm.internal.l.e(ViewIds.tvYes, view) as TextView? ?: return missing(ViewIds.tvYes)
            // The root must be a RelativeLayout, or this cast throws after all lookups have
            // passed.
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
