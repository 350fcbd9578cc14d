/*
 * Binds a rating layout whose root is a ConstraintLayout to typed references for its 16 named
 * children: five TextViews named average, bad, excellent, good and veryBad, five star ImageViews,
 * an EditText, a comment container and four further TextViews. bind() looks up each ID under the
 * given view, casts it, and throws NullPointerException naming the resource at the first absent
 * one. The result exposes the views as read-only properties, and getRoot() returns the root. The
 * class attaches no listeners and sets no text or images.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Unlike the two report dialog bindings, this class offers no inflate(); the caller inflates the
 * layout and passes its root to bind().
 */
public class RatingDialogBinding2(
    public val rootView: ConstraintLayout,
    public val average: TextView,
    public val bad: TextView,
    public val etUserInput: EditText,
    public val excellent: TextView,
    public val good: TextView,
    public val ivStar1: ImageView,
    public val ivStar2: ImageView,
    public val ivStar3: ImageView,
    public val ivStar4: ImageView,
    public val ivStar5: ImageView,
    public val llComment: LinearLayout,
    public val tvSubmit: TextView,
    public val tvSubtitle: TextView,
    public val tvTitle: TextView,
    public val tvTitle1: TextView,
    public val veryBad: TextView,
) : ViewBinding {
    /**
     * Returns the same ConstraintLayout that bind() received, already cast, so callers get it back
     * without a further check.
     */
    override fun getRoot(): View = rootView

    public companion object {
        /**
         * Lookups run in alphabetical order of ID name, from average to veryBad, and the first
         * missing ID in that order is the one named in the exception. A present view of the wrong
         * class throws ClassCastException instead.
         */
        @JvmStatic
        public fun bind(view: View): RatingDialogBinding2 {
            val average: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.average) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.average)}"
                )
            val bad: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.bad) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.bad)}"
                )
            // This ID must be an EditText or a subclass of it; a plain TextView at this ID fails
            // the cast. The same ViewIds.etUserInput constant is also used by
            // ReportQuizQuestionDialogBinding, which works because each binding searches only
            // under its own root.
            val etUserInput: EditText = ViewBindings.findChildViewById<View>(view, ViewIds.etUserInput) as EditText?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.etUserInput)}"
                )
            val excellent: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.excellent) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.excellent)}"
                )
            val good: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.good) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.good)}"
                )
            // The five stars are bound as separate properties rather than a list, so code that
            // walks them by index has to build its own array from ivStar1 to ivStar5.
            val ivStar1: ImageView = ViewBindings.findChildViewById<View>(view, ViewIds.ivStar1) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar1)}"
                )
            val ivStar2: ImageView = ViewBindings.findChildViewById<View>(view, ViewIds.ivStar2) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar2)}"
                )
            val ivStar3: ImageView = ViewBindings.findChildViewById<View>(view, ViewIds.ivStar3) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar3)}"
                )
            val ivStar4: ImageView = ViewBindings.findChildViewById<View>(view, ViewIds.ivStar4) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar4)}"
                )
            val ivStar5: ImageView = ViewBindings.findChildViewById<View>(view, ViewIds.ivStar5) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar5)}"
                )
            val llComment: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llComment) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llComment)}"
                )
            val tvSubmit: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvSubmit) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSubmit)}"
                )
            val tvSubtitle: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvSubtitle) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSubtitle)}"
                )
            val tvTitle: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvTitle) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTitle)}"
                )
            // tvTitle and tvTitle1 are distinct IDs with the same widget type, so passing one
            // where the other is meant still compiles.
            val tvTitle1: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvTitle1) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTitle1)}"
                )
            val veryBad: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.veryBad) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.veryBad)}"
                )

            // The root must be a ConstraintLayout or a subclass of it. This cast runs after every
            // child check, so a wrong root with all children present surfaces here as
            // ClassCastException.
            return RatingDialogBinding2(
                rootView = view as ConstraintLayout,
                average = average,
                bad = bad,
                etUserInput = etUserInput,
                excellent = excellent,
                good = good,
                ivStar1 = ivStar1,
                ivStar2 = ivStar2,
                ivStar3 = ivStar3,
                ivStar4 = ivStar4,
                ivStar5 = ivStar5,
                llComment = llComment,
                tvSubmit = tvSubmit,
                tvSubtitle = tvSubtitle,
                tvTitle = tvTitle,
                tvTitle1 = tvTitle1,
                veryBad = veryBad,
            )
        }
    }
}
