/*
 * Countdown that ticks once per second and shows the time left until a plan expires in the
 * fragment's expiry label. It stores the same text in the view model and hides the label when the
 * countdown ends.
 */
package com.valmerix.payment.ui;

import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

public final class PlanExpiryTimer extends CountDownTimer {
    public final long durationMillis;
    public final PlansPurchaseFragment fragment;

    public PlanExpiryTimer(long durationMillis, PlansPurchaseFragment fragment) {
        super(durationMillis, 1000);
        this.durationMillis = durationMillis;
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long days = timeUnit.toDays(l);
        // Each unit is what remains after removing the larger unit; for example, 93,784,000 ms
        // gives 1 day, 2 hours, 3 minutes and 4 seconds.
        long mills = timeUnit.toHours(l)
                - TimeUnit.DAYS.toHours(timeUnit.toDays(l));
        long mins = timeUnit.toMinutes(l)
                - TimeUnit.HOURS.toMinutes(timeUnit.toHours(l));
        long sec = timeUnit.toSeconds(l)
                - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(l));
        // Only the largest nonzero unit is shown, so that example reads 1 Days, and zero hours
        // with 5 minutes left reads 5 Mnts.
        fragment.getViewModel().planExpiryText = days != 0 ? (days + " Days") :
                mills != 0 ? (mills + " Hrs") :
                        mins != 0 ? (mins + " Mnts") : (sec + " Sec");
        
        fragment.getBinding().tvPlanExpiry.setVisibility(View.VISIBLE);
        String text = "Your Plan expires in " + fragment.getViewModel().planExpiryText;
        fragment.getBinding().tvPlanExpiry.setText(text);
    }

    @Override
    public void onFinish() {
        fragment.getBinding().tvPlanExpiry.setVisibility(View.GONE);
    }
}
