package com.valmerix.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.BarChart

/** The scorecard's accuracy chart card (a bar chart with its labels and filters). */
class AccuracyChartBinding(
    val rootView: ConstraintLayout, accuracyChart: BarChart, clFilters: ConstraintLayout, tvAccuracy: TextView,
    tvAttempt: TextView, tvCorrect: TextView, tvIncorrect: TextView, tvLabel: TextView, tvLabel1: TextView,
    tvScore: TextView, tvScoreComp: TextView, tvTime: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
