package com.valmerix.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.LineChart

/** The scorecard's marks distribution card (a line chart); variant says which layout it binds. */
class LineChartBinding(val rootView: ConstraintLayout, percentageChart: LineChart, vvBarChart: View, variant: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
