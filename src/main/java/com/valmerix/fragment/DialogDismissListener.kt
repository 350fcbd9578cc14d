package com.valmerix.fragment

import android.app.Dialog
import android.view.View

/** Closes the dialog (the close button of the points sheet). */
class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
