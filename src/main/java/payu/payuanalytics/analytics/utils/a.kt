package com.payu.payuanalytics.analytics.utils

import android.widget.Toast
import com.razorpay.ValidationListener
import com.valmerix.PaymentCardsActivity
import org.json.JSONObject

/**
 * The app's answer to Razorpay's check of a card payment's fields (the shrinker left it in this
 * package; no PayU code): fields in order, the payment is submitted; else the user hears what is
 * wrong.
 */
class a(private val activity: PaymentCardsActivity, private val options: JSONObject) : ValidationListener {
    override fun onValidationSuccess() {
        activity.razorpay!!.submit(options, activity)
    }

    override fun onValidationError(error: MutableMap<String, String>) {
        Toast.makeText(activity, error["description"] ?: "Please check the card details", Toast.LENGTH_LONG).show()
    }
}
