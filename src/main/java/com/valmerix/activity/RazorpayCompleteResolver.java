/*
 * Handles the response that completes a subscription payment. On a status code of 200 it dismisses
 * progress, passes the plan amount, the upper-cased currency and fbParams to facebookLogger.c, and
 * logs a Firebase "purchase" event. It then fetches the transaction details, either directly or
 * through a delayed runnable, and calls onPaymentComplete. Any other status only dismisses
 * progress, a null response does nothing, and a failure changes no state.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.valmerix.datamodels.CompletePaymentResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.math.BigDecimal;
import java.util.Currency;

public final class RazorpayCompleteResolver extends ResponseResolver<CompletePaymentResponse> {
    public final SubscriptionPaymentBaseClass paymentActivity;

    public RazorpayCompleteResolver(SubscriptionPaymentBaseClass subscriptionPaymentBaseClass, Activity activity, boolean showProgress, String requestParams) {
        // showProgress is passed through, and the following true and the API name go to the
        // superclass.
        super(activity, showProgress, true, "Subscription_RazorPay_Complete", requestParams);
        this.paymentActivity = subscriptionPaymentBaseClass;
    }

    @Override
    public void success(CompletePaymentResponse completePaymentResponse) {
        if (completePaymentResponse != null) {
            new Intent().putExtra("txnId", this.paymentActivity.transactionId);
            if (completePaymentResponse.getStatusCode() == 200) {
                this.paymentActivity.dismissProgress();
                // Currency.getInstance throws IllegalArgumentException unless currencyType is a
                // valid ISO 4217 code; the code is upper-cased before the lookup.
                this.paymentActivity.facebookLogger.c(BigDecimal.valueOf(this.paymentActivity.selectedPlan.amount), Currency.getInstance(this.paymentActivity.currencyType.toUpperCase()), this.paymentActivity.fbParams);
                this.paymentActivity.firebaseAnalytics.logEvent("purchase", this.paymentActivity.itemParams);
                // Below API 30 the follow-up runs after a 3 second delay.
                if (Build.VERSION.SDK_INT >= 30) {
                    SubscriptionPaymentBaseClass subscriptionPaymentBaseClass = this.paymentActivity;
                    subscriptionPaymentBaseClass.fetchTransactionDetails(subscriptionPaymentBaseClass.transactionId, String.valueOf(subscriptionPaymentBaseClass.selectedPlan.amount), false);
                } else {
                    // new Handler() binds to the calling thread's Looper, so the delayed runnable
                    // runs on that thread.
                    new Handler().postDelayed(new androidx.fragment.app.o(this, 5), 3000);
                }
                // onPaymentComplete is called right after the fetch is started or scheduled, so on
                // older versions it runs before the delayed step.
                this.paymentActivity.onPaymentComplete();
                return;
            }
            // A non-200 status only dismisses progress: no analytics and no completion call.
            this.paymentActivity.dismissProgress();
        }
    }

    @Override
    public final void failure(APIError error) {
        error.toString();
    }
}
