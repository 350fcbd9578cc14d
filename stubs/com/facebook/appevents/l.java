package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Facebook's app-event logger under its shrunk name, a plain stand-in: the real one (an
 * ad-measurement service) needs the Facebook SDK set up with an app id and sends what it logs
 * to Facebook's servers, which no run here may reach. It drops what is logged to it.
 */
public class l {
    public l(Context context) {
    }

    /** Logs an event with its parameters. */
    public void b(String name, Bundle params) {
    }

    /** Logs a purchase of the amount in the currency. */
    public void c(BigDecimal amount, Currency currency, Bundle params) {
    }
}
