package com.valmerix.callback

/** Hears a PhonePe payment's transaction id, then the url PhonePe pays it at. */
interface PaymentUrlCallback {
    fun onUrlReceived(txnId: String)

    fun onPhonePeUrl(url: String)
}
