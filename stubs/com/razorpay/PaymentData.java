package com.razorpay;

/** Stand-in for Razorpay's result of a payment (see Razorpay): its order and payment ids. */
public class PaymentData {
    private final String orderId;
    private final String paymentId;

    public PaymentData(String orderId, String paymentId) {
        this.orderId = orderId;
        this.paymentId = paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
