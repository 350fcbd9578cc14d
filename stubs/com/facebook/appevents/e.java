package com.facebook.appevents;

/**
 * Paytm's order of a transaction under its shrunk name (the shrinker put it in this package;
 * Paytm's SDK is not served): what the transaction manager stand-in (com.paytm.pgsdk.m) pays.
 */
public class e {
    public final String orderId;
    public final String mid;
    public final String txnToken;
    public final String amount;
    public final String callbackUrl;

    public e(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
        this.callbackUrl = callbackUrl;
    }
}
