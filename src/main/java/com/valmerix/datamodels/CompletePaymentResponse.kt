package com.valmerix.datamodels

/** The backend's answer to completing a payment: 200 when it is captured, with its message. */
class CompletePaymentResponse(val statusCode: Int = 0, val message: String? = null)
