package com.razorpay;

import android.webkit.WebViewClient;

/** Stand-in for the web view client of Razorpay's checkout page (see Razorpay). */
public class RazorpayWebViewClient extends WebViewClient {
    public RazorpayWebViewClient(Razorpay razorpay) {
    }
}
