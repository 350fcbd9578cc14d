package com.valmerix

import com.valmerix.activity.BaseActivity

/** Hilt's base of PaymentCardsActivity: injects it (its repository) once its context is available. */
abstract class Hilt_PaymentCardsActivity : BaseActivity() {
    private var injected = false

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 1))
    }

    final override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as PaymentCardsActivityInjector).inject(this as PaymentCardsActivity)
        }
    }
}

/** Hilt's injector of PaymentCardsActivity (the app's component implements it). */
interface PaymentCardsActivityInjector {
    fun inject(activity: PaymentCardsActivity)
}
