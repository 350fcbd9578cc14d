package com.razorpay;

/** Stand-in for Razorpay's listener of the payment methods a key offers (see Razorpay). */
public interface PaymentMethodsCallback {
    void onPaymentMethodsReceived(String result);

    void onError(String error);
}
