package com.valmerix.callback

import com.razorpay.Razorpay
import com.valmerix.datamodels.PaymentResponse

/** Follows a Razorpay payment: the card form to show, the checkout opened, and how it ended. */
interface RazorPayCallback {
    fun onCardPaymentReady(razorpay__: Razorpay, amount_: String, raZorPayKey_: String, email_: String,
                           phone_: String, txnId_: String, orderId_: String, response: PaymentResponse?)

    fun onRazorpayReady(razorpay__: Razorpay, phone: String, email: String, txnId_: String, orderId_: String)

    fun onPaymentStarted(transactionId: String, orderIdd: String, showWebView: Boolean)

    fun onPaymentSuccess(razorpayPaymentId: String)

    fun onPaymentError(code: Int, message: String)
}
