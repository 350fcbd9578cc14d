package com.valmerix.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The scorecard's marks card: score of full marks, the answer counts, their bar and the cut-off. */
class MarksScoredBinding(
    val rootView: ConstraintLayout, val progressBar: ProgressBar, val tvCorrectCount: TextView,
    val tvEstimatedCutOff: TextView, val tvIncorrectCount: TextView, val tvMarks: TextView,
    val tvTotalMarks: TextView, val tvUnattemptCount: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
