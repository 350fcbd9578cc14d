package com.valmerix.payment.ui

/** Hilt's injector of PaymentBaseActivity, which has nothing injected (the app's component implements it). */
interface PaymentBaseActivityComponent {
    fun inject(activity: PaymentBaseActivity)
}
