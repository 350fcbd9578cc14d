package com.razorpay;

/** Stand-in for Razorpay's listener of a payment's end (see Razorpay). */
public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String paymentId, PaymentData data);

    void onPaymentError(int code, String response, PaymentData data);
}
