package com.valmerix.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import kotlin.jvm.internal.l

/**
 * Binding for a rating dialog with five star images, five rating labels and a comment area. It is
 * built only through bind over an existing view whose top element is a ConstraintLayout; nothing
 * here inflates it.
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
    override fun getRoot(): View = rootView

    public companion object {
        @JvmStatic
        public fun bind(view: View): RatingDialogBinding2 {
            // The labels are looked up in alphabetical order, not rating order, so with several
            // missing, the one reported is the first in that order.
            val average: TextView = l.e(ViewIds.average, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.average)}"
                )
            val bad: TextView = l.e(ViewIds.bad, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.bad)}"
                )
            // ReportQuizQuestionDialogBinding reads the same ID constant. Both bindings require
            // the view under it to be an EditText, so changing its type in one layout without the
            // other breaks only that binding.
            val etUserInput: EditText = l.e(ViewIds.etUserInput, view) as EditText?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.etUserInput)}"
                )
            val excellent: TextView = l.e(ViewIds.excellent, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.excellent)}"
                )
            val good: TextView = l.e(ViewIds.good, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.good)}"
                )
            // The stars are five separate properties, not a collection. Code that lights stars up
            // to a rating must address ivStar1 through ivStar5 by name; adding a sixth means a new
            // lookup here and a new constructor parameter.
            val ivStar1: ImageView = l.e(ViewIds.ivStar1, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar1)}"
                )
            val ivStar2: ImageView = l.e(ViewIds.ivStar2, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar2)}"
                )
            val ivStar3: ImageView = l.e(ViewIds.ivStar3, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar3)}"
                )
            val ivStar4: ImageView = l.e(ViewIds.ivStar4, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar4)}"
                )
            val ivStar5: ImageView = l.e(ViewIds.ivStar5, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivStar5)}"
                )
            val llComment: LinearLayout = l.e(ViewIds.llComment, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llComment)}"
                )
            val tvSubmit: TextView = l.e(ViewIds.tvSubmit, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSubmit)}"
                )
            val tvSubtitle: TextView = l.e(ViewIds.tvSubtitle, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSubtitle)}"
                )
            val tvTitle: TextView = l.e(ViewIds.tvTitle, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTitle)}"
                )
            val tvTitle1: TextView = l.e(ViewIds.tvTitle1, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTitle1)}"
                )
            val veryBad: TextView = l.e(ViewIds.veryBad, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.veryBad)}"
                )

            // The root cast runs last and requires a ConstraintLayout. A wrapper or child view
            // fails here after every lookup has already succeeded.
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
