/*
 * Countdown that ticks each second and writes an hours, minutes and seconds offer timer into the
 * fragment's offer label. The timer starts with the subscription's offer title, or with a fixed
 * Offer label when the title is null or empty. When the countdown ends, the fragment's
 * onOfferTimerFinish is called.
 */
package com.valmerix.payment.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.datamodels.SubscriptionPaymentData;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SubscriptionCountdownTimer extends CountDownTimer {
    public final SubscriptionPaymentData subscriptionData;
    public final PlansPurchaseFragment fragment;

    public SubscriptionCountdownTimer(SubscriptionPaymentData subscriptionData, PlansPurchaseFragment fragment, long duration) {
        super(duration, 1000);
        this.subscriptionData = subscriptionData;
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        String formattedTime = null;
        if (!TextUtils.isEmpty(subscriptionData.getOfferTitle())) {
            // Hours are not capped at 24, so 90,061,000 ms shows 25h 01m 01s; minutes and seconds
            // are remainders padded to two digits.
            formattedTime = String.format(Locale.ENGLISH, subscriptionData.getOfferTitle() + " ending in %02dh %02dm %02ds",
                    TimeUnit.MILLISECONDS.toHours(l),
                    TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                    TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
        } else if (TextUtils.isEmpty(subscriptionData.getOfferTitle())) {
            formattedTime = String.format(Locale.ENGLISH, "Offer ending in %02dh %02dm %02ds",
                    TimeUnit.MILLISECONDS.toHours(l),
                    TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                    TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
        }
        if (formattedTime != null) {
            fragment.getBinding().tvOfferTimer.setVisibility(View.VISIBLE);
            fragment.getBinding().tvOfferTimer.setText(formattedTime);
        }
    }

    @Override
    public void onFinish() {
        fragment.onOfferTimerFinish();
    }
}
