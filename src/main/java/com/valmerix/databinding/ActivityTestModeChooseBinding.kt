/*
 * A constructor-filled record of the test mode chooser's views with no lookup of its own. Every
 * parameter is non-null, so the caller must find each view first; the public rootView is what
 * getRoot returns.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

/** The views of activity_test_mode_choose, looked up by TestModeChooseActivity.onCreate. */
class ActivityTestModeChooseBinding(
    val rootView: LinearLayout,
    val ivDecide: ImageView,
    val lrQuestionTimeShimmer: LinearLayout,
    val lrTestDetail: LinearLayout,
    val rbPractice: RadioButton,
    val tvStartQuiz: TextView,
    val tvTestName: TextView,
    val tvTime: TextView,
    val tvTotalMarks: TextView,
    val tvTotalQuestions: TextView,
    val vStartQuizShimmer: ShimmerFrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
