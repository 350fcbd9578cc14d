package com.payu.custombrowser;

import android.view.View;

/**
 * Stand-in for PayU's custom browser page (in.payu:payu-custom-browser, which no registry here
 * serves), with the click handlers of its page under their shrunk names, as the app's merged click
 * classes call them: R and Z (a view of the page tapped) and Y (the user's reason for cancelling,
 * which it keeps). No PayU page is ever open here, so a tap changes nothing and no payment is made.
 */
public class Bank {
    private String cancelReason;

    public static void R(Bank bank, View view) {
    }

    public static void Z(Bank bank, View view) {
    }

    public static void Y(Bank bank, String reason) {
        bank.cancelReason = reason;
    }
}
