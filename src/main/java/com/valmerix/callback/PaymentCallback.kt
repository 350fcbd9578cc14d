package com.valmerix.callback

import android.content.Intent

/** The screen behind a failed-payment dialog, told of a new attempt's transaction and PhonePe intent. */
interface PaymentCallback {
    fun onTransactionIdReceived(transactionId: String)

    fun onPhonePeIntent(transactionId: String?, intent: Intent)
}
