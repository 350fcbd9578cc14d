package com.valmerix.activity

import android.content.DialogInterface

/** The "okay" button of an information dialog: closes it. */
class AlertOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
