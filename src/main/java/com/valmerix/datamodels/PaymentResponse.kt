package com.valmerix.datamodels

/** A Razorpay order the backend opened for a purchase. */
class PaymentResponse(
    val amount: String = "",
    val orderId: String = "",
    val razorpayKey: String = "",
    val transactionId: String = "",
    val email: String = "",
    val contactNumber: String = "",
    val description: String = "",
)
