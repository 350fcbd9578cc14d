package com.valmerix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.customViews.ProgressDialogHelper;
import com.valmerix.datamodels.GiftInfo;
import com.valmerix.datamodels.SubscriptionPlansResponse;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AnalyticsUtil;
import com.valmerix.util.PaymentUtil;
import com.valmerix.util.UserCacheManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base of the older subscription screen (SubscriptionPaymentActivity_Depricated): the plan
 * being paid for, its transaction, and what follows a payment the backend has completed.
 */
public abstract class SubscriptionPaymentBaseClass extends BaseActivity {
    public static final int REQUEST_CODE = 1001;
    public static final int PAYMENT_REQUEST_CODE = 1002;

    public FirebaseAnalytics firebaseAnalytics;
    public com.facebook.appevents.l facebookLogger;
    public final Bundle fbParams = new Bundle();
    public final Bundle itemParams = new Bundle();
    public String transactionId;
    public String currencyType = "INR";
    public SubscriptionPlansResponse.Plan selectedPlan;
    public Dialog dialog;
    /** The popup that tells an offer was applied; its join button is DispatchClickListener kind 4. */
    public Dialog offerAppliedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        facebookLogger = new com.facebook.appevents.l(this);
    }

    public void dismissProgress() {
        if (ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss();
        }
    }

    /** Opens the course page of courseId. */
    public void openCourse(String courseId) {
        AnalyticsUtil.openCourse(this, courseId);
    }

    /** A completed payment is no longer a failed one to retry. */
    public void onPaymentComplete() {
        new PaymentUtil(this).onPaymentCompleted();
    }

    /**
     * Asks the backend whether transaction txnId (of amount) is paid: paid, the screens that show
     * the content hear "content_purchased" and this one closes with RESULT_OK.
     */
    public void fetchTransactionDetails(String txnId, String amount, boolean showLoader) {
        if (showLoader) {
            ProgressDialogHelper.show(this);
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(new UserCacheManager(this).getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(txnId, "transactionId");
        builder.add("true", "ispaymentdoneatapp");
        RestClient.getApiInterface().getTransactionDetailsAfterPayment(new CommonParams(builder).getParams()).enqueue(new Callback<GiftInfo>() {
            @Override
            public void onResponse(Call<GiftInfo> call, Response<GiftInfo> response) {
                dismissProgress();
                GiftInfo info = response.body();
                if (info != null && "paid".equals(info.getStatus())) {
                    LocalBroadcastManager.getInstance(SubscriptionPaymentBaseClass.this).sendBroadcast(new Intent("content_purchased"));
                    setResult(RESULT_OK, new Intent().putExtra("txnId", txnId).putExtra("amount", amount));
                    finish();
                } else {
                    Toast.makeText(SubscriptionPaymentBaseClass.this, "Payment not received", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GiftInfo> call, Throwable t) {
                dismissProgress();
            }
        });
    }

    /** The applied-offer popup's join button's target, with the screen it belongs to. */
    public static class OfferPopupCallback {
        public final SubscriptionPaymentBaseClass owner;

        public OfferPopupCallback(SubscriptionPaymentBaseClass owner) {
            this.owner = owner;
        }
    }
}
