package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The scorecard's table of the attempt (You) beside the average (Avg) and the topper of a test. */
class ComparisonBinding(
    val rootView: LinearLayout, val tvAccuracyAvg: TextView, tvAccuracyTopper: TextView,
    val tvAccuracyYou: TextView, tvCorrectAvg: TextView, tvCorrectTopper: TextView, val tvCorrectYou: TextView,
    tvIncorrectAvg: TextView, tvIncorrectTopper: TextView, val tvIncorrectYou: TextView, tvMarksAvg: TextView,
    tvMarksTopper: TextView, val tvMarksYou: TextView, val tvTimePerQAvg: TextView, tvTimePerQTopper: TextView,
    val tvTimePerQYou: TextView, tvUnAnsweredAvg: TextView, tvUnAnsweredTopper: TextView, val tvUnAnsweredYou: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
