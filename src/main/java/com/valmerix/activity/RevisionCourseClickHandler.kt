package com.valmerix.activity

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Kind 0: while a course's content list scrolls down the add-exam card hides, scrolling up shows
 * it again; state[0] is 1 while it is hidden.
 */
class RevisionCourseClickHandler(
    private val kind: Int,
    private val state: IntArray,
    private val activity: HeaderSingleViewActivity
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > oldScrollY && state[0] == 0) {
            activity.binding.cvAddExam.visibility = View.GONE
            state[0] = 1
        } else if (scrollY < oldScrollY && state[0] == 1) {
            activity.binding.cvAddExam.visibility = View.VISIBLE
            state[0] = 0
        }
    }
}
