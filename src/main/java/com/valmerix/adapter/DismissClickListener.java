/*
 * Closes the bottom sheet dialog it was built with whenever the view it is attached to is clicked,
 * and holds no other state.
 */
package com.valmerix.adapter;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissClickListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
