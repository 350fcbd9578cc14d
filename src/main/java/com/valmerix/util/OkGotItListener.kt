package com.valmerix.util

import android.view.View

/** "Okay, got it" on the quiz sheet: closes the current quiz sheet. */
class OkGotItListener : View.OnClickListener {
    override fun onClick(view: View?) {
        AppDialogs.currentDialog?.dismiss()
    }
}
