/*
 * Wraps the report-quiz-question dialog layout, holding four issue views, a text input, and cancel
 * and report text views. inflate() builds the tree with no parent, checks eight IDs, and calls the
 * second constructor, which fixes variant at 0 and requires a NestedScrollView root with CheckBox
 * and EditText children. The first constructor accepts looser view types and a variant chosen by
 * the caller. getRoot() casts rootView according to that variant, so the variant and the actual
 * root class must agree, or the mismatch only shows when getRoot() is called.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class ReportQuizQuestionDialogBinding : ViewBinding {
    // Shared by layouts with different root types; selects the root cast in getRoot()
    val variant: Int
    /**
     * Typed as ViewGroup so that either constructor can store its own root class here; getRoot()
     * narrows it again.
     */
    val rootView: ViewGroup
    /**
     * The four cb properties are typed View because the first constructor may store non-CheckBox
     * views, such as the ImageView it takes for cbNoSol. Callers must cast them to CheckBox before
     * reading isChecked.
     */
    val cbNoSol: View
    val cbOtherIssues: View
    val cbWrongAns: View
    val cbWrongQues: View
    val tvCancel: TextView
    val tvReport: TextView
    /**
     * Held as View for the same reason; it has to be cast to EditText before its text can be read.
     */
    val etUserInput: View

    /**
     * Stores whatever variant is given without checking it against rootView. getRoot() treats 0 as
     * NestedScrollView, 1 as RelativeLayout and any other value as ConstraintLayout. For example,
     * variant 2 with a RelativeLayout root is accepted here and throws ClassCastException on the
     * first getRoot() call.
     */
    constructor(
        rootView: ViewGroup,
        cbNoSol: ImageView,
        cbOtherIssues: View,
        cbWrongAns: View,
        cbWrongQues: View,
        tvCancel: TextView,
        tvReport: TextView,
        etUserInput: View,
        variant: Int,
    ) {
        this.variant = variant
        this.rootView = rootView
        this.cbNoSol = cbNoSol
        this.cbOtherIssues = cbOtherIssues
        this.cbWrongAns = cbWrongAns
        this.cbWrongQues = cbWrongQues
        this.tvCancel = tvCancel
        this.tvReport = tvReport
        this.etUserInput = etUserInput
    }

    /**
     * Sets variant to 0, so getRoot() casts to NestedScrollView, the same type this constructor
     * requires for rootView. Its parameters list etUserInput before tvCancel, which is a different
     * order from the first constructor, so positional calls must follow this order.
     */
    constructor(
        rootView: NestedScrollView,
        cbNoSol: CheckBox,
        cbOtherIssues: CheckBox,
        cbWrongAns: CheckBox,
        cbWrongQues: CheckBox,
        etUserInput: EditText,
        tvCancel: TextView,
        tvReport: TextView,
    ) {
        this.variant = 0
        this.rootView = rootView
        this.cbNoSol = cbNoSol
        this.cbOtherIssues = cbOtherIssues
        this.cbWrongAns = cbWrongAns
        this.cbWrongQues = cbWrongQues
        this.etUserInput = etUserInput
        this.tvCancel = tvCancel
        this.tvReport = tvReport
    }

    /**
     * The returned object is always rootView itself; each branch only checks its class and throws
     * ClassCastException on a mismatch.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> rootView as NestedScrollView
            1 -> rootView as RelativeLayout
            else -> rootView as ConstraintLayout
        }
    }

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): ReportQuizQuestionDialogBinding {
            // The root is inflated without a parent, so no container's layout parameters apply,
            // and the caller must attach the returned root to a dialog or parent.
            val root = layoutInflater.inflate(LayoutIds.dialog_report_quiz_question, null, false)
            val cbNoSol = ViewBindings.findChildViewById<View>(root, ViewIds.cbNoSol) as CheckBox?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.cbNoSol)}"
                )
            val cbOtherIssues = ViewBindings.findChildViewById<View>(root, ViewIds.cbOtherIssues) as CheckBox?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.cbOtherIssues)}"
                )
            val cbWrongAns = ViewBindings.findChildViewById<View>(root, ViewIds.cbWrongAns) as CheckBox?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.cbWrongAns)}"
                )
            val cbWrongQues = ViewBindings.findChildViewById<View>(root, ViewIds.cbWrongQues) as CheckBox?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.cbWrongQues)}"
                )
            val etUserInput = ViewBindings.findChildViewById<View>(root, ViewIds.etUserInput) as EditText?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.etUserInput)}"
                )
            // Required by the layout but not exposed
            val llButtonLayout = ViewBindings.findChildViewById<View>(root, ViewIds.llButtonLayout) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.llButtonLayout)}"
                )
            val tvCancel = ViewBindings.findChildViewById<View>(root, ViewIds.tvCancel) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvCancel)}"
                )
            val tvReport = ViewBindings.findChildViewById<View>(root, ViewIds.tvReport) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(ViewIds.tvReport)}"
                )

            // Named arguments without variant match only the second constructor, because the first
            // requires variant and has no default. That call also needs root to be a
            // NestedScrollView and the check views to be CheckBox and EditText, which the casts
            // above ensure or else throw.
            return ReportQuizQuestionDialogBinding(
                rootView = root as NestedScrollView,
                cbNoSol = cbNoSol,
                cbOtherIssues = cbOtherIssues,
                cbWrongAns = cbWrongAns,
                cbWrongQues = cbWrongQues,
                etUserInput = etUserInput,
                tvCancel = tvCancel,
                tvReport = tvReport
            )
        }
    }
}
