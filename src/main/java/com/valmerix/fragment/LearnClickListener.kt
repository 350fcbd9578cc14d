/*
 * Handles clicks for three kinds of view on the learn screen, chosen by the clickAction fixed at
 * construction. A value of 0 leads to course joining, 1 collapses the included-courses list, and
 * any other value shows a throttled streak toast. Each branch reads or writes state on the given
 * LearnFragmentNew, including its learnViewModel bindings, its included-courses adapter and its
 * lastActivityTime.
 */
package com.valmerix.fragment

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.util.CommonUtil

class LearnClickListener(fragm: LearnFragmentNew, clickAction: Int) : View.OnClickListener {
    val fragment: LearnFragmentNew
    val clickAction: Int

    init {
        fragment = fragm
        this.clickAction = clickAction
    }

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                // JoinNewCourseActivity is started with its three extras only when this check
                // returns true; otherwise the fragment's activity is passed to the other helper
                // call instead.
                if (!androidx.exifinterface.media.a.h(fragment, "requireActivity(...)", CommonUtil.Companion)) {
                    androidx.compose.foundation.gestures.H.W(fragment.requireActivity())
                } else {
                    val intent =
                        Intent(fragment.activity, JoinNewCourseActivity::class.java)
                    intent.putExtra("show_all_courses", false)
                    intent.putExtra("default_selection", false)
                    intent.putExtra("isFromLeaveActivity", true)
                    fragment.startActivity(intent)
                }
            }
            1 -> {
                // The view-all control is made visible first, and the includedCourseSize test
                // below then settles its final state and text.
                fragment.learnViewModel.bindInfinityOption!!.cvViewAll.setVisibility(View.VISIBLE)
                fragment.learnViewModel.bindInfinityOption!!.cvViewLessCourses.setVisibility(View.GONE)
                fragment.learnViewModel.firebaseAnalytics.logEvent("Sub_courses_viewless_click", null)
                // With 12 included courses the control stays shown and reads "View 3 more". With 7
                // it is hidden, since the 9-row cap below already fits them all. With 5 or fewer
                // it stays visible with its previous text.
                if (fragment.learnViewModel.includedCourseSize > 5) {
                    if (fragment.learnViewModel.includedCourseSize <= 9) fragment.learnViewModel.bindInfinityOption!!.cvViewAll.setVisibility(
                        View.GONE
                    ) else fragment.learnViewModel.bindInfinityOption!!.tvViewAll.text =
                        String.format("View %s more", fragment.learnViewModel.includedCourseSize - 9)
                }
                fragment.learnViewModel.bindInfinityOption!!.tvViewAll.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
                // Caps the adapter at 9 rows, the same 9 used in the count text above, then
                // redraws the list.
                fragment.includedCoursesAdapter!!.count = 9
                fragment.includedCoursesAdapter!!.notifyDataSetChanged()
                fragment.learnViewModel.firebaseAnalytics.logEvent("Sub_view_less_btn", null)
            }
            else -> {
                fragment.learnViewModel.firebaseAnalytics
                    .logEvent("LearnScr_streak_toast_click", null)
                val currentTime = System.currentTimeMillis()
                // Taps within 1500 ms of the last shown toast are ignored. lastActivityTime moves
                // only when a toast is shown, so steady tapping still shows one about every 1.5 s.
                if (currentTime - fragment.lastActivityTime > 1500) {
                    fragment.lastActivityTime = currentTime
                    // The count is 10 minus studyTimeMinutes, so with studyTimeMinutes 4 the toast
                    // reads "6 minutes remaining to complete today's streak."
                    Toast.makeText(
                        fragment.activity,
                        (10 - fragment.studyTimeMinutes).toString() + " minutes remaining to complete today's streak.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
