/*
 * Holds a layout's root for ViewBinding and, depending on which constructor built it, one of two
 * sets of child views: the solution-row set or the create-test set. Every child field is lateinit,
 * so only the set that its constructor filled may be read, and reading the other set throws. Each
 * secondary constructor first passes its root to the primary constructor and then copies its
 * arguments into the fields.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A nested part of a larger binding; only its root is held. The solutions list's row
 * (item_solution_group) is bound under this name too, with its views.
 */
class ActivationCompleteBinding(private val rootView: View) : ViewBinding {
    /**
     * Solution-row views, set only by the first secondary constructor.
     */
    lateinit var ivArrowDown: ImageView
    lateinit var ivMarkForReview: ImageView
    lateinit var layout: LinearLayout
    lateinit var tvQlevel: TextView
    lateinit var tvQuestion: TextView
    lateinit var tvQuestionNumber: TextView
    lateinit var tvQuestionState: TextView
    lateinit var tvTimeTaken: TextView
    lateinit var vSeparator: View

    /** A row of the solutions list: its root (also layout) and views. */
    constructor(root: LinearLayout, ivArrowDown: ImageView, ivMarkForReview: ImageView, layout: LinearLayout,
                tvQlevel: TextView, tvQuestion: TextView, tvQuestionNumber: TextView, tvQuestionState: TextView,
                tvTimeTaken: TextView, vSeparator: View) : this(root) {
        this.ivArrowDown = ivArrowDown
        this.ivMarkForReview = ivMarkForReview
        this.layout = layout
        this.tvQlevel = tvQlevel
        this.tvQuestion = tvQuestion
        this.tvQuestionNumber = tvQuestionNumber
        this.tvQuestionState = tvQuestionState
        this.tvTimeTaken = tvTimeTaken
        this.vSeparator = vSeparator
    }

    /** Create your own test (activity_dynamic_popular_test): its root and views. */
    constructor(root: android.widget.RelativeLayout, llOr: LinearLayout, rvCourseTest: androidx.recyclerview.widget.RecyclerView,
                rvPracticeTest: androidx.recyclerview.widget.RecyclerView, toolbar: ToolbarBinding, tvCourseTitle: TextView,
                tvFromAttemptQuestion: TextView, tvPractice: TextView, tvPracticeIncorrectQuestion: TextView,
                tvPracticeSaveQuestion: TextView) : this(root) {
        this.llOr = llOr
        this.rvCourseTest = rvCourseTest
        this.rvPracticeTest = rvPracticeTest
        // toolbar is stored as a plain ViewBinding and the two lists as plain Views, so callers
        // must cast to reach ToolbarBinding or RecyclerView members.
        this.toolbar = toolbar
        this.tvCourseTitle = tvCourseTitle
        this.tvFromAttemptQuestion = tvFromAttemptQuestion
        this.tvPractice = tvPractice
        this.tvPracticeIncorrectQuestion = tvPracticeIncorrectQuestion
        this.tvPracticeSaveQuestion = tvPracticeSaveQuestion
    }

    /**
     * Create-test views, filled only by the second secondary constructor, so reading them from a
     * solution-row binding throws UninitializedPropertyAccessException. As lateinit fields they
     * have no initializer, so declaring them below the constructors does not undo what the
     * constructor assigned.
     */
    lateinit var llOr: LinearLayout
    lateinit var rvCourseTest: View
    lateinit var rvPracticeTest: View
    lateinit var toolbar: ViewBinding
    lateinit var tvCourseTitle: TextView
    lateinit var tvFromAttemptQuestion: TextView
    lateinit var tvPractice: TextView
    lateinit var tvPracticeIncorrectQuestion: TextView
    lateinit var tvPracticeSaveQuestion: TextView

    override fun getRoot(): View = rootView
}
