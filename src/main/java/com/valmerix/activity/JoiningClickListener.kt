package com.valmerix.activity

import android.content.Intent
import android.view.View
import com.valmerix.payment.ui.PaymentBaseActivity

/** The level screen's joining bonus, not yet claimed: opens the plans of Valmerix Infinity, which bring it. */
class JoiningClickListener(private val activity: LevelActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtra("source", "Level"))
    }
}
