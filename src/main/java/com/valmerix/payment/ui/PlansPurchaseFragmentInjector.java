/*
 * Declares the single injection entry point for PlansPurchaseFragment members.
 */
package com.valmerix.payment.ui;

public interface PlansPurchaseFragmentInjector {
    void inject(PlansPurchaseFragment fragment);
}
