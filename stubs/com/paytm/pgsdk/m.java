package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Paytm's transaction manager under its shrunk name (a billing service; Paytm's SDK
 * is not served): it charges nothing and reaches no server. Started for an order, it answers
 * on the main thread with STATUS "TXN_FAILURE", unless {@link #paid} is set, which only a test
 * does ("TXN_SUCCESS").
 */
public class m {
    public static boolean paid = false;

    private final com.facebook.appevents.e order;
    private final PaytmPaymentTransactionCallback callback;
    /** Whether Paytm's app may take the payment (here it never does). */
    public boolean c_3;

    public m(com.facebook.appevents.e order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** Starts the transaction for activity. */
    public void c(Activity activity) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.orderId);
        response.putString("TXNAMOUNT", order.amount);
        response.putString("STATUS", paid ? "TXN_SUCCESS" : "TXN_FAILURE");
        response.putString("RESPMSG", paid ? "Txn Success" : "Payment not completed");
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
