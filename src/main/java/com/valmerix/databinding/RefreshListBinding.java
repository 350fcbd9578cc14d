/*
 * Holds a RelativeLayout root with a SwipeRefreshLayout, a RecyclerView and a nested
 * PlaceholderRetryBinding; the caller supplies variant, and getRoot returns rootLayout whatever it
 * is.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
    /**
     * Nested binding object, not a View, so its own views are reached through its fields.
     */
    public final PlaceholderRetryBinding headerBinding;

    public final RecyclerView recyclerView;

    public final RelativeLayout rootLayout;

    public final SwipeRefreshLayout refreshLayout;
    // Which layout this binding was built from.
    public final int variant;
    /**
     * variant is stored as given with no range check; any value, negative ones included, yields
     * the same root.
     */
    public RefreshListBinding(RelativeLayout relativeLayout, SwipeRefreshLayout swipeRefreshLayout, PlaceholderRetryBinding placeholderRetryBinding, RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.rootLayout = relativeLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.headerBinding = placeholderRetryBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
