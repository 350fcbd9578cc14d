/*
 * Handles a dialog button press by an action code set at construction: code 0 dismisses the
 * dialog, and any other code leaves it open, whichever button was pressed.
 */
package com.valmerix.payment.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int actionType;

    public DismissDialogListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
