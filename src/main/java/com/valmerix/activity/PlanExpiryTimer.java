/*
 * Counts down to a plan's expiry once per second, writing a text such as a count of days or hours
 * into the activity's expiryText. It then passes a builder starting with "Your Plan expires in ",
 * that text and tvPlanExpiry to c.o. When the countdown ends the expiry view is hidden.
 */
package com.valmerix.activity;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public final class PlanExpiryTimer extends CountDownTimer {
    public final SubscriptionPaymentActivity_Depricated activity;
    public final long endTime;

    public PlanExpiryTimer(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity, long millisInFuture, long endTimeMillis) {
        // 1000 ms is the tick interval; endTimeMillis is kept apart from the countdown length.
        super(millisInFuture, 1000);
        this.activity = subscriptionPaymentActivity;
        this.endTime = endTimeMillis;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // days comes from endTime, not from millisUntilFinished, so it has the same value on every
        // tick. An endTime of 86,400,000 ms or more gives days of 1 or more, and the days branch
        // is then taken on every tick.
        long days = timeUnit.toDays(this.endTime);
        long hours = timeUnit.toHours(millisUntilFinished);
        TimeUnit dayUnit = TimeUnit.DAYS;
        // Whole days of endTime, in hours, are taken off the hours remaining. For example, endTime
        // 3,600,000 gives 0 days; millisUntilFinished 5,400,000 gives hours 1, so hoursLeft is 1
        // and the Hrs branch is taken.
        long hoursLeft = hours - dayUnit.toHours(timeUnit.toDays(this.endTime));
        long minutes = timeUnit.toMinutes(millisUntilFinished);
        TimeUnit hourUnit = TimeUnit.HOURS;
        long minutesLeft = androidx.concurrent.futures.a.e(timeUnit, millisUntilFinished, hourUnit, minutes);
        long seconds = timeUnit.toSeconds(millisUntilFinished);
        long secondsLeft = androidx.appcompat.view.menu.d.i(timeUnit, millisUntilFinished, TimeUnit.MINUTES, seconds);
        SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity = this.activity;
        // The first nonzero value among days, hoursLeft and minutesLeft picks the unit; if all
        // three are 0, seconds are shown.
        if (days != 0) {
            subscriptionPaymentActivity.expiryText = androidx.appcompat.view.menu.d.m(days, " Days");
        } else if (hoursLeft != 0) {
            subscriptionPaymentActivity.expiryText = androidx.appcompat.view.menu.d.m(hoursLeft, " Hrs");
        } else if (minutesLeft != 0) {
            subscriptionPaymentActivity.expiryText = androidx.appcompat.view.menu.d.m(minutesLeft, " Mnts");
        } else {
            subscriptionPaymentActivity.expiryText = androidx.appcompat.view.menu.d.m(secondsLeft, " Sec");
        }
        androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.o(new StringBuilder("Your Plan expires in "), this.activity.expiryText, this.activity.binding.tvPlanExpiry);
    }

    @Override
    public final void onFinish() {
        // 8 is View.GONE, so the expiry line also stops taking up layout space.
        this.activity.binding.tvPlanExpiry.setVisibility(8);
    }
}
