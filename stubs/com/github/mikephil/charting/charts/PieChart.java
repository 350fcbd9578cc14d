// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (JitPack-only, not
// served here): a plain View that takes the chart's place in layouts and bindings; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
