package com.payu.payuui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for PayU's hosted checkout screen (a billing service: its UI module is not served):
 * opened for a result with the transaction id ("txnId"), it charges nothing and reaches no
 * server. It closes at once, unpaid (RESULT_CANCELED), with PayU's "payu_response" JSON of
 * that transaction, unless {@link #paid} is set, which only a test does.
 */
public class PayUCheckout extends Activity {
    public static boolean paid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String txnId = getIntent().getStringExtra("txnId");
        JSONObject response = new JSONObject();
        try {
            response.put("txnId", txnId);
            response.put("result", new JSONObject().put("txnId", txnId).put("status", paid ? "success" : "failure"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(paid ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("payu_response", response.toString()));
        finish();
    }
}
