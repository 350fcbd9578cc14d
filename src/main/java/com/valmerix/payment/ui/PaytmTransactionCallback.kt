package com.valmerix.payment.ui

import android.os.Bundle
import com.paytm.pgsdk.PaytmPaymentTransactionCallback

/** The end of a Paytm transaction: the other-options screen asks the backend whether it is paid. */
class PaytmTransactionCallback(private val activity: PaymentOtherOptionActivity) : PaytmPaymentTransactionCallback {
    override fun onTransactionResponse(response: Bundle) =
        activity.verify(if (response.getString("STATUS") == "TXN_SUCCESS") response.getString("TXNID") ?: response.getString("ORDERID")!! else "")
}
