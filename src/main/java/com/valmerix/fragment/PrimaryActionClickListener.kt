package com.valmerix.fragment

import android.content.Intent
import android.view.View
import com.valmerix.payment.ui.PaymentBaseActivity

/** The points sheet's coupon row: opens the plans, where the coupon code is used. */
class PrimaryActionClickListener(private val fragment: AnalysisFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startActivity(Intent(fragment.hostContext, PaymentBaseActivity::class.java))
    }
}
