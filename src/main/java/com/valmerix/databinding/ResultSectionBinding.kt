/*
 * Holds the views of one section card of the section-wise results; the caller passes every view
 * in. The five image views are plain constructor parameters, not properties, so they are accepted
 * but not kept.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** One section card of the section-wise results (item_view_result_section). */
class ResultSectionBinding(
    val rootView: LinearLayout, val clTopBar: ConstraintLayout, ivAccuracy: ImageView, ivCorrTym: ImageView,
    ivIncorrTime: ImageView, ivPercentage: ImageView, ivTimeTaken: ImageView, val marks: TextView,
    val progressBar: ProgressBar, val separator: View, val strongestTag: TextView, val testName: TextView,
    val tvAccuracy: TextView, val tvCorrect: TextView, val tvCorrectPercentage: TextView, val tvCorrectTime: TextView,
    val tvIncorrTime: TextView, val tvIncorrect: TextView, val tvIncorrectPercentage: TextView, val tvPercentage: TextView,
    val tvSectionScore: TextView, val tvTimeTaken: TextView, val tvUnattempt: TextView, val tvUnattemptedPercentage: TextView
) : ViewBinding {
    /**
     * Exposed as View, while the rootView property keeps the LinearLayout type for callers that
     * need it.
     */
    override fun getRoot(): View = rootView
}
