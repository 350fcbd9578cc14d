package com.valmerix.Course

import android.app.Dialog

/** Closes dialog later (kind 0: the course page's thank-you sheet), if it still shows. */
class DismissRunnable(private val dialog: Dialog, private val kind: Int) : Runnable {
    override fun run() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
