package com.valmerix.activity

import android.content.DialogInterface

/** The subject picker of a course's tests closes with nothing else to undo. */
class PopupDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
