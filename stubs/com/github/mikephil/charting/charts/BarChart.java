// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (JitPack-only, not
// served here): a plain View that takes the chart's place in layouts and bindings; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
