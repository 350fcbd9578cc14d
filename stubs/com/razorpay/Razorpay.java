package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.function.Function;

/**
 * Stand-in for Razorpay's custom checkout (a billing service, not served by any registry here):
 * it takes a payment's options and answers through the listener on the main thread. It charges
 * nothing and reaches no server: a payment stays unpaid (onPaymentError, PAYMENT_CANCELED)
 * unless {@link #checkout} gives a payment id, which only a test sets.
 */
public class Razorpay {
    public static final int PAYMENT_CANCELED = 0;

    /** Gives the payment id a payment's options are paid with; null leaves it unpaid. */
    public static Function<JSONObject, String> checkout = options -> null;

    private final Activity activity;
    private String key;
    private WebView webView;

    public Razorpay(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /** The client of the web view the checkout page would show in. */
    public void setWebviewClient(RazorpayWebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

    public void changeApiKey(String key) {
        this.key = key;
    }

    /** Starts the payment the options describe; the listener hears how it ended. */
    public void submit(JSONObject options, PaymentResultWithDataListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PaymentData data = new PaymentData(options.optString("order_id"), checkout.apply(options));
            if (data.getPaymentId() == null) {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment not completed", data);
            } else {
                listener.onPaymentSuccess(data.getPaymentId(), data);
            }
        });
    }

    /**
     * Checks a payment's fields before it is submitted: an amount, a currency, an email, a contact
     * and a method must be there; the first one missing is reported by its field name.
     */
    public void validateFields(JSONObject options, ValidationListener listener) {
        for (String field : new String[]{"amount", "currency", "email", "contact", "method"}) {
            if (options.optString(field).isEmpty()) {
                java.util.Map<String, String> error = new java.util.HashMap<>();
                error.put("field", field);
                error.put("description", field + " is required");
                listener.onValidationError(error);
                return;
            }
        }
        listener.onValidationSuccess();
    }

    /** The payment methods the key offers: this stand-in reaches no server, so it offers none. */
    public void getPaymentMethods(PaymentMethodsCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPaymentMethodsReceived("{}"));
    }

    /** Checks a UPI id's form (name@handle); whether the account exists is not known here. */
    public void isValidVpa(String vpa, ValidateVpaCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject response = new JSONObject();
                response.put("vpa", vpa);
                response.put("success", vpa != null && vpa.matches("[\\w.\\-]+@[\\w]+"));
                callback.onResponse(response);
            } catch (org.json.JSONException e) {
                callback.onFailure();
            }
        });
    }
}
