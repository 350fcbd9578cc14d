package com.paytm.pgsdk;

import android.os.Bundle;

/** Stand-in for the listener of a Paytm transaction (see m): hears how it ended (ORDERID, STATUS, RESPMSG). */
public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);
}
