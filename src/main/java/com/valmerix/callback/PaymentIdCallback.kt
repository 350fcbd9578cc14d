package com.valmerix.callback

/** Hears the transaction id the backend gave a payment before it is paid. */
interface PaymentIdCallback {
    fun onTransactionIdReceived(transactionId: String)
}
