package com.valmerix.adapter;

import android.view.View;
import android.widget.TextView;

/** Shows option C's letter again, which grading hid while the answer's colour showed. */
public final class OptionCLabelRunnable implements Runnable {
    public final TextView label;

    public OptionCLabelRunnable(TextView label) {
        this.label = label;
    }

    @Override
    public final void run() {
        label.setVisibility(View.VISIBLE);
    }
}
