/*
 * Context-available listener that runs Hilt injection for the other-payment-options activity
 * through its generated component. The activity's injected flag ensures the injection runs at most
 * once.
 */
package com.valmerix.activity

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.valmerix.payment.ui.Hilt_PaymentOtherOptionActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivityInjector

/** Injects a Hilt activity (kind 1: the other payment options) once, when its context is available. */
class HiltActivityContextListener(private val activity: Hilt_PaymentOtherOptionActivity, private val kind: Int) :
    OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The flag is set before inject is called, so a second callback returns without injecting.
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as PaymentOtherOptionActivityInjector).inject(activity as PaymentOtherOptionActivity)
        }
    }
}
