/*
 * Handles the completed-payment response on the unattempted-test screen. On success it first
 * passes prefs, "payment_transactionId" and "" to l.e. With status 200 it reads the final amount
 * and currency from prefs, logs to facebookLogger.c and a Firebase "purchase" event, fetches the
 * transaction details (directly, or after a delay with ProgressDialogHelper showing), and calls
 * PaymentUtil's onPaymentCompleted. Other statuses dismiss both progress indicators, and a failure
 * dismisses the activity's progress.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.valmerix.customViews.ProgressDialogHelper;
import com.valmerix.datamodels.CompletePaymentResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.PaymentUtil;

import java.math.BigDecimal;
import java.util.Currency;

public final class UnattemptedPaymentResolver extends ResponseResolver<CompletePaymentResponse> {
    public final UnAttemptedTestActivity activity;

    public UnattemptedPaymentResolver(UnAttemptedTestActivity unAttemptedTestActivity, Activity hostActivity, String requestParams) {
        super(hostActivity, true, true, "Subscription_RazorPay_Complete", requestParams);
        this.activity = unAttemptedTestActivity;
    }

    @Override
    public void success(CompletePaymentResponse completePaymentResponse) {
        // This runs before the null check, so it happens for every successful response, even a
        // null one.
        androidx.compose.ui.graphics.colorspace.l.e(this.activity.prefs, "payment_transactionId", "");
        if (completePaymentResponse != null) {
            new Intent().putExtra("txnId", this.activity.transactionId);
            if (completePaymentResponse.getStatusCode() == 200) {
                this.activity.dismissProgress();
                // The amount and currency must already be stored under these keys. An empty amount
                // makes Double.parseDouble throw NumberFormatException, and an empty currency
                // makes Currency.getInstance throw IllegalArgumentException.
                this.activity.finalAmount = this.activity.prefs.getString("payment_final_amount", "");
                this.activity.currencyType = this.activity.prefs.getString("payment_currency_type", "");
                this.activity.facebookLogger.c(BigDecimal.valueOf(Double.parseDouble(this.activity.finalAmount)), Currency.getInstance(this.activity.currencyType.toUpperCase()), this.activity.fbParams);
                this.activity.analytics.logEvent("purchase", this.activity.itemParams);
                // Below API 30 the follow-up runs after a 3 second delay.
                if (Build.VERSION.SDK_INT >= 30) {
                    UnAttemptedTestActivity unAttemptedTestActivity = this.activity;
                    unAttemptedTestActivity.fetchTransactionDetails(unAttemptedTestActivity.transactionId, this.activity.finalAmount);
                } else {
                    // On older versions the helper dialog covers the 3 second wait before the
                    // delayed step.
                    ProgressDialogHelper.show(this.activity);
                    new Handler().postDelayed(new androidx.compose.ui.viewinterop.a(this, 3), 3000);
                }
                // onPaymentCompleted runs right away, before the delayed follow-up on older versions.
                new PaymentUtil(this.activity).onPaymentCompleted();
                return;
            }
            this.activity.dismissProgress();
            // The helper dialog is dismissed only when it is showing and the activity is still
            // alive, since dismissing a dialog of a finishing or destroyed activity can throw.
            if (ProgressDialogHelper.isShowing() && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                ProgressDialogHelper.dismiss();
            }
        }
    }

    @Override
    public final void failure(APIError error) {
        // A failure only dismisses the activity's progress; the helper dialog is not touched.
        this.activity.dismissProgress();
    }
}
