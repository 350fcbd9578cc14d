/*
 * Sells a bundle's subscription plans. onCreate reads the bundle, category and course extras and
 * requests the bundle's course list and plans. On the main thread, showFilters fills the course
 * chips and may start the plan countdown, and then SubscriptionPaymentObserver gets the same
 * response. showPlans draws one row for each plan and keeps the pick in selectedPlan, which pay
 * turns into a backend order and then a Razorpay UPI payment. Razorpay's outcome comes back
 * through the PaymentResultWithDataListener methods: success completes the transaction on the
 * backend with the transactionId that pay stored, and failure brings the form back with a retry.
 */
package com.valmerix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.Razorpay;
import com.valmerix.customViews.ProgressDialogHelper;
import com.valmerix.databinding.ActivitySubscriptionPaymentBinding;
import com.valmerix.datamodels.PaymentResponse;
import com.valmerix.datamodels.SubscriptionPlansResponse;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserCacheManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The older subscription screen, opened with a bundle to buy (extras bundleId, catId, catName,
 * courseId): the bundle's plans, the course bundles it includes as filters (a tap lists that
 * bundle's plans), how long the user's plan still runs, and a Razorpay payment of the plan picked.
 */
public class SubscriptionPaymentActivity_Depricated extends SubscriptionPaymentBaseClass implements PaymentResultWithDataListener {
    public ActivitySubscriptionPaymentBinding binding;
    public UserCacheManager userCacheManager;
    public int bundleId;
    public String catId;
    public String courseId;
    /**
     * Backs CourseFilterAdapter; showFilters clears and refills it, then notifies the adapter.
     */
    public final ArrayList<ViewMorePlansModel.Filterforcourse> courseFilters = new ArrayList<>();
    public final CourseFilterAdapter courseFilterAdapter = new CourseFilterAdapter();
    /**
     * markSelected reads this list by row index, so its entries must be the same Plan objects, in
     * the same order, as the rows showPlans adds.
     */
    public final ArrayList<SubscriptionPlansResponse.Plan> planList = new ArrayList<>();
    public String expiryText = "";
    /**
     * Created in onCreate; pay sets its key from each order (changeApiKey) before the payment
     * options are validated.
     */
    public Razorpay razorpay;
    /**
     * At most one countdown runs: showFilters creates it only while it is null, and onDestroy
     * cancels it.
     */
    private PlanExpiryTimer expiryTimer;
    /** The help dialog and the problem form it leads to. */
    public android.app.Dialog helpDialog;
    public android.app.Dialog issueDialog;

    /** Sends the user's problem with the plans to support; showLoader shows progress meanwhile. */
    public void submitProblem(String problem, boolean showLoader) {
        // Both outcomes call dismissProgress, which only dismisses a dialog that is showing, so it
        // also works when no loader was shown.
        if (showLoader) {
            ProgressDialogHelper.show(this);
        }
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add("SUBSCRIPTION_HELP", "screen_name");
        builder.add(problem, "message");
        // Retrofit calls onResponse for any HTTP reply, so the thanks toast does not depend on the
        // body; only a failed call or an unreadable reply reaches onFailure, which only hides the
        // loader.
        RestClient.getApiService().sendFeedback(new CommonParams(builder).getMap()).enqueue(new Callback<com.valmerix.datamodels.ApiResponse>() {
            @Override
            public void onResponse(Call<com.valmerix.datamodels.ApiResponse> call, Response<com.valmerix.datamodels.ApiResponse> response) {
                dismissProgress();
                android.widget.Toast.makeText(SubscriptionPaymentActivity_Depricated.this, "Thanks, we will get back to you", android.widget.Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<com.valmerix.datamodels.ApiResponse> call, Throwable t) {
                dismissProgress();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubscriptionPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userCacheManager = new UserCacheManager(this);
        bundleId = getIntent().getIntExtra("bundleId", 0);
        catId = getIntent().getStringExtra("catId");
        courseId = getIntent().getStringExtra("courseId");
        razorpay = new Razorpay(this, "");
        binding.rvCourseFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvCourseFilters.setAdapter(courseFilterAdapter);
        // The pay button and the retry view both start pay; onPaymentError is what shows the retry
        // view.
        binding.btnPay.setOnClickListener(v -> pay());
        binding.retryView.setOnClickListener(v -> pay());
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        // The same bundle id goes out under two keys, bundleId and bundleId_main, beside the
        // category.
        builder.add(bundleId, "bundleId");
        builder.add(bundleId, "bundleId_main");
        builder.add(catId, "cat_id_main");
        // The request runs on an IO thread and delivers on the main thread, where doOnNext runs
        // showFilters before the observer gets each response.
        RestClient.getApiService().getCourseListWithBundleId(new CommonParams(builder).getMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showFilters).subscribe(new SubscriptionPaymentObserver(this));
    }

    /** The bundles the plan includes, and the countdown of the user's own plan where one runs. */
    private void showFilters(SubscriptionPlansResponse response) {
        courseFilters.clear();
        courseFilters.addAll(response.getFilterforcourse());
        courseFilterAdapter.notifyDataSetChanged();
        // The countdown starts only when the plan has time left and no timer exists yet, so a
        // second response never starts a second one.
        if (response.getPlanMillisLeft() > 0 && expiryTimer == null) {
            binding.tvPlanExpiry.setVisibility(View.VISIBLE);
            expiryTimer = new PlanExpiryTimer(this, response.getPlanMillisLeft(), response.getPlanMillisLeft());
            expiryTimer.start();
        }
    }

    /** One row a plan; the first is picked until another is tapped. */
    public void showPlans(ArrayList<SubscriptionPlansResponse.Plan> plans) {
        binding.llPlans.removeAllViews();
        // An empty list leaves no pick, so pay then returns without doing anything.
        selectedPlan = plans.isEmpty() ? null : plans.get(0);
        for (SubscriptionPlansResponse.Plan plan : plans) {
            TextView row = new TextView(this);
            row.setPadding(0, 24, 0, 24);
            // The amount keeps up to two decimals and drops trailing zeros: a plan titled Annual
            // at 499.0 reads "Annual - INR 499", and at 499.5 it reads "Annual - INR 499.5".
            row.setText(plan.title + " - " + currencyType + " " + new DecimalFormat("#.##").format(plan.amount));
            // Each row's listener keeps its own plan, so a tap picks that plan and redraws the
            // highlight.
            row.setOnClickListener(v -> {
                selectedPlan = plan;
                markSelected();
            });
            binding.llPlans.addView(row);
        }
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < binding.llPlans.getChildCount(); i++) {
            // Plans are matched by reference, not by value; the picked row gets the highlight
            // colour and every other row a transparent background.
            binding.llPlans.getChildAt(i).setBackgroundColor(planList.get(i) == selectedPlan ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** The referral code dialog; its apply button (ButtonClickListener kind 1) closes it once the code is taken. */
    public android.app.Dialog referralDialog;

    /** A referral code was taken. */
    public void onReferralApplied() {
        showMessage("Referral code applied");
    }

    /** The referral code's check (target of the apply button), with the screen it belongs to. */
    public static final class ReferralCodeResolver {
        public final SubscriptionPaymentActivity_Depricated outer;

        public ReferralCodeResolver(SubscriptionPaymentActivity_Depricated outer) {
            this.outer = outer;
        }
    }

    /** Opens a Razorpay order for the plan picked; its fields are checked before it is submitted. */
    private void pay() {
        // With no plan picked nothing happens, and no progress dialog is shown.
        if (selectedPlan == null) {
            return;
        }
        firebaseAnalytics.logEvent("Sub_Pay_click", null);
        binding.failureView.setVisibility(View.GONE);
        binding.retryView.setVisibility(View.GONE);
        ProgressDialogHelper.show(this);
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(courseId == null ? "0" : courseId, "CourseId");
        builder.add(catId, "CatId");
        builder.add(selectedPlan.type, "PurchasedType");
        builder.add(bundleId, "bundleid");
        builder.add(currencyType, "currencyType");
        // UPI is fixed here and matches the method put in the Razorpay options below.
        builder.add("UPI", "PaymentThrough");
        RestClient.getApiService().paySubscriptionWithRazorPay(new CommonParams(builder).getMap()).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                PaymentResponse order = response.body();
                // A reply without a body, such as one with an error status, ends the attempt with
                // a message and no Razorpay call.
                if (order == null) {
                    dismissProgress();
                    showMessage("Transaction Failed");
                    return;
                }
                // Kept for onPaymentSuccess, which sends it back with Razorpay's payment id.
                transactionId = order.getTransactionId();
                // Each order brings its own key, which replaces the one the client was created
                // with.
                razorpay.changeApiKey(order.getRazorpayKey());
                JSONObject options = new JSONObject();
                try {
                    options.put("amount", order.getAmount());
                    options.put("currency", currencyType);
                    options.put("email", order.getEmail());
                    options.put("contact", order.getContactNumber());
                    options.put("order_id", order.getOrderId());
                    options.put("method", "upi");
                } catch (JSONException ignored) {
                }
                // The amount, email, contact and order id come from the backend's order, and the
                // currency and UPI from this screen. PaymentCallbackHandler is the validation's
                // listener and receives this activity and these options. The progress dialog is
                // still showing at this point.
                razorpay.validateFields(options, new PaymentCallbackHandler(SubscriptionPaymentActivity_Depricated.this, options));
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                dismissProgress();
                showMessage("Transaction Failed");
            }
        });
    }

    /** Razorpay paid: the backend completes the transaction with the payment id. */
    @Override
    public void onPaymentSuccess(String paymentId, PaymentData data) {
        // Completion needs the transactionId stored by pay, so it relies on pay's order reply
        // having arrived first; RazorpayCompleteResolver handles the backend's answer.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add(userCacheManager.getToken(), "token");
        builder.add("YOUR_API_KEY", "apiKey");
        builder.add(paymentId, "paymentId");
        builder.add(transactionId, "transactionId");
        CommonParams params = new CommonParams(builder);
        RestClient.getApiService().razorPayCompletePaymentApi(params.getMap())
                .enqueue(new RazorpayCompleteResolver(this, this, true, params.toString()));
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData data) {
        // Restores the payment form: the processing view hides, the payment details and mode come
        // back, and the failure and retry views appear; pay hides those two again on the next
        // attempt.
        dismissProgress();
        binding.processingView.setVisibility(View.GONE);
        binding.paymentDetailsLayout.getRoot().setVisibility(View.VISIBLE);
        binding.paymentModeLayout.getRoot().setVisibility(View.VISIBLE);
        binding.failureView.setVisibility(View.VISIBLE);
        binding.retryView.setVisibility(View.VISIBLE);
        showMessage("Transaction Failed");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running after the screen is gone.
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
        super.onDestroy();
    }

    /** The included bundles, one chip each; the one tapped is marked. */
    public final class CourseFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * -1 marks no chip; onBindViewHolder highlights only the chip at this position.
         */
        public int selectedPosition = -1;

        @Override
        public int getItemCount() {
            return courseFilters.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView chip = new TextView(parent.getContext());
            chip.setPadding(24, 12, 24, 12);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the chip.
            return new RecyclerView.ViewHolder(chip) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView chip = (TextView) holder.itemView;
            chip.setText(courseFilters.get(position).getName());
            chip.setBackgroundColor(position == selectedPosition ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
            // The position is read when the chip is tapped, not when it is bound, so a chip moved
            // since binding reports where it is now.
            chip.setOnClickListener(v -> new CourseBundleClickListener(SubscriptionPaymentActivity_Depricated.this)
                    .onItemClick(holder.getBindingAdapterPosition(), v));
        }
    }
}
