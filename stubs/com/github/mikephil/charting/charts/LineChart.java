// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (JitPack-only, not
// served here): a plain View that takes the chart's place in layouts and bindings; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
