package com.valmerix.Course

import android.app.Dialog
import android.view.View

/** Closes dialog; kind tells which screen's dialog it is (5: the learn tab's exam date sheet). */
class DialogDismissListener(private val kind: Int, private val owner: Any, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
