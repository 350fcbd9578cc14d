/*
 * Chart value formatter that renders every float through the owning CourseAnalysisActivity's
 * decimalFormat, so chart labels use whatever pattern that activity sets.
 */
package com.valmerix.activity;

public final class CourseAnalysisValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final CourseAnalysisActivity activity;

    public CourseAnalysisValueFormatter(CourseAnalysisActivity courseAnalysisActivity) {
        this.activity = courseAnalysisActivity;
    }

    @Override
    public final String getFormattedValue(float f) {
        return this.activity.decimalFormat.format(f);
    }
}
