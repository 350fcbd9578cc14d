/*
 * Web view client for a Razorpay checkout page. It shows the shared progress dialog when a page
 * starts loading and hides it when loading finishes. Both overrides call the Razorpay base first,
 * so its own page handling still runs.
 */
package com.valmerix.payment.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.valmerix.customViews.ProgressDialogHelper;
import com.razorpay.Razorpay;
import com.razorpay.RazorpayWebViewClient;

public final class PaymentWebViewClient extends RazorpayWebViewClient {
    public final PaymentOtherOptionActivity activity;

    public PaymentWebViewClient(PaymentOtherOptionActivity activity, Razorpay razorpay) {
        super(razorpay);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (!activity.isFinishing() && !activity.isDestroyed() && ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        ProgressDialogHelper.show(activity);
    }
}
