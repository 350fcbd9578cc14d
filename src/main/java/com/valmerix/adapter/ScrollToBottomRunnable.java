/*
 * When run, smoothly scrolls the nested scroll view to the content's height plus 200 pixels. For
 * content 1500 tall the target is 1700, and the view's scroll range limits where it actually
 * stops.
 */
package com.valmerix.adapter;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public final class ScrollToBottomRunnable implements Runnable {

    public final NestedScrollView scrollView;
    public final LinearLayout content;

    public ScrollToBottomRunnable(NestedScrollView sv, LinearLayout contentLayout) {
        this.scrollView = sv;
        this.content = contentLayout;
    }

    @Override
    public final void run() {
        scrollView.smoothScrollTo(0, content.getHeight() + 200);
    }
}
