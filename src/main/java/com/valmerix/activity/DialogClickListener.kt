package com.valmerix.activity

import android.app.Dialog
import android.view.View

/** A dialog's cancel button (kind 4: the learn tab's remove-category sheet): closes the dialog. */
class DialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
