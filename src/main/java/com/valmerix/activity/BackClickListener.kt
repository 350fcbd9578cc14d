package com.valmerix.activity

import android.app.Activity
import android.view.View

/** Goes back from the screen the tapped view is on (the practice chapters' package card leads back to its tests). */
class BackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        (v.context as Activity).onBackPressed()
    }
}
