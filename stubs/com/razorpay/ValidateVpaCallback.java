package com.razorpay;

import org.json.JSONObject;

/** Stand-in for Razorpay's listener of a UPI id check (see Razorpay). */
public interface ValidateVpaCallback {
    void onResponse(JSONObject response);

    void onFailure();
}
