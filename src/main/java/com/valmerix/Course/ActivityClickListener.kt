package com.valmerix.Course

import android.app.Activity
import android.view.View

/** The back arrow of a payment screen's card form (kind 2): leaves the screen. */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
