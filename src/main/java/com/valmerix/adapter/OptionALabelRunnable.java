package com.valmerix.adapter;

import android.view.View;
import android.widget.TextView;

/** Shows option A's letter again, which grading hid while the answer's colour showed. */
public final class OptionALabelRunnable implements Runnable {
    public final TextView label;

    public OptionALabelRunnable(TextView label) {
        this.label = label;
    }

    @Override
    public final void run() {
        label.setVisibility(View.VISIBLE);
    }
}
