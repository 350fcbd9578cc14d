package com.valmerix.adapter;

import android.view.View;
import android.widget.TextView;

/** Shows option D's letter again, which grading hid while the answer's colour showed. */
public final class OptionDLabelRunnable implements Runnable {
    public final TextView label;

    public OptionDLabelRunnable(TextView label) {
        this.label = label;
    }

    @Override
    public final void run() {
        label.setVisibility(View.VISIBLE);
    }
}
