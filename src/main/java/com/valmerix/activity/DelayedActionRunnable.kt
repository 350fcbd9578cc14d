package com.valmerix.activity

import android.view.View

/** A step run a moment later (kind 2: the coupon sheet's total, view, shows once the sheet has settled). */
class DelayedActionRunnable(private val kind: Int, private val target: Any, private val view: View?) : Runnable {
    override fun run() {
        view?.visibility = View.VISIBLE
    }
}
