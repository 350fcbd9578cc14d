package com.valmerix.datamodels

/** The Paytm order the backend opens for a purchase (paytmSdkPayment): the same answer as [PaymentData2]. */
typealias PaytmPaymentResponse = PaymentData2
