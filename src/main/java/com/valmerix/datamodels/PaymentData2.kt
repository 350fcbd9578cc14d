package com.valmerix.datamodels

/** A Paytm order the backend opened: its id, the merchant, the transaction token, amount and callback. */
class PaymentData2(
    val orderId: String = "",
    val mid: String = "",
    val amount: String = "",
    val callbackUrl: String = "",
    @JvmField val PaytmResponse: TokenResponse = TokenResponse(),
) {
    /** Paytm's answer to the order's initiation, with its transaction token. */
    class TokenResponse(val body: Body = Body())

    class Body(val txnToken: String = "")
}
