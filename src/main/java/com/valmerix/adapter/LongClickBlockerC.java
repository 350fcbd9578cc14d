/*
 * Consumes every long press by returning true, ending further long-click handling.
 */
package com.valmerix.adapter;

import android.view.View;

public final class LongClickBlockerC implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
