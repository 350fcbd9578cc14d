package com.facebook.appevents;

import android.content.Context;

/**
 * Facebook's app-event logger of an app id under its shrunk name (see l): the failed-payment
 * sheets make one and keep nothing of it.
 */
public class n {
    public n(Context context, String applicationId) {
    }
}
