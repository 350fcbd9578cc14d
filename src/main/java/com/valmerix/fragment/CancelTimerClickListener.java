/*
 * Cancels the store fragment's bottom sheet dialog whenever the view this listener is attached to
 * is clicked.
 */
package com.valmerix.fragment;

import android.view.View;

public final class CancelTimerClickListener implements View.OnClickListener {
  public final StoreFragment fragment;

  public CancelTimerClickListener(StoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.bottomSheetDialog.cancel();
  }
}
