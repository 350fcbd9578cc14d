package com.valmerix.adapter;

import android.view.View;
import android.widget.TextView;

/** Shows option B's letter again, which grading hid while the answer's colour showed. */
public final class OptionBLabelRunnable implements Runnable {
    public final TextView label;

    public OptionBLabelRunnable(TextView label) {
        this.label = label;
    }

    @Override
    public final void run() {
        label.setVisibility(View.VISIBLE);
    }
}
