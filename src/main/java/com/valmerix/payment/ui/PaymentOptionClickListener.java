/*
 * Click listener with an empty onClick, so attaching it consumes taps with no effect.
 */
package com.valmerix.payment.ui;

import android.view.View;

public final class PaymentOptionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Clicks are intentionally ignored.
    }
}
