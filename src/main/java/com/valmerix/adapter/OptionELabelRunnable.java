package com.valmerix.adapter;

import android.view.View;
import android.widget.TextView;

/** Shows option E's letter again, which grading hid while the answer's colour showed. */
public final class OptionELabelRunnable implements Runnable {
    public final TextView label;

    public OptionELabelRunnable(TextView label) {
        this.label = label;
    }

    @Override
    public final void run() {
        label.setVisibility(View.VISIBLE);
    }
}
