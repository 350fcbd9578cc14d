/*
 * Holds the title and one other view of an item built from either a RelativeLayout or a CardView
 * layout; variant, set by the chosen constructor, tells getRoot which cast to apply.
 */
package com.valmerix.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TitleItemBinding implements ViewBinding {
    public final ViewGroup rootGroup;

    /**
     * A RecyclerView in variant 0 and the second TextView in variant 1, so check variant before
     * casting.
     */
    public final View dividerView;

    public final TextView titleText;
    // Which layout this binding was built from: 0 for the RelativeLayout one, 1 for the CardView one.
    public final int variant;
    public TitleItemBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView) {
        this.variant = 0;
        this.rootGroup = relativeLayout;
        this.dividerView = recyclerView;
        this.titleText = textView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.rootGroup;
            default:
                return (CardView) this.rootGroup;
        }
    }

    /**
     * Here the first TextView is titleText and the second fills dividerView.
     */
    public TitleItemBinding(CardView cardView, TextView textView, TextView textView2) {
        this.variant = 1;
        this.rootGroup = cardView;
        this.titleText = textView;
        this.dividerView = textView2;
    }
}
