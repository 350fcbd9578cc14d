package com.razorpay;

import java.util.Map;

/** Stand-in (see Razorpay): hears whether a payment's fields passed the checkout's own checks. */
public interface ValidationListener {
    void onValidationSuccess();

    void onValidationError(Map<String, String> error);
}
