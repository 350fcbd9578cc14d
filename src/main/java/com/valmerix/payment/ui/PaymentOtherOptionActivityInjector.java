/*
 * Declares the single injection entry point for PaymentOtherOptionActivity members.
 */
package com.valmerix.payment.ui;

public interface PaymentOtherOptionActivityInjector {
    void inject(PaymentOtherOptionActivity activity);
}
