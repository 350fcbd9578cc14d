/*
 * Takes the server's payment-order response and prepares a Razorpay checkout on the payment
 * options activity for the mode chosen at construction. success first copies the reference id,
 * order id, key, amount, email and contact into activity fields. It then binds a new Razorpay
 * client to the activity's web view and branches on paymentMode. Modes 3, 4 and 6 build a UPI
 * intent JSON payload, 1 shows the wallet list, 0 fills and wires the card form, 2 opens net
 * banking, -1 to -3 start a pay-later provider and -4 shows the pay-later list. The card-number
 * watcher is kept in a static weak reference so that a later response can detach the earlier
 * watcher.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valmerix.StringRes;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.ProgressDialogHelper;
import com.valmerix.databinding.DialogAskFilterBinding;
import com.valmerix.databinding.EmptyStateLayoutBinding;
import com.valmerix.databinding.PaymentCardBinding;
import com.valmerix.datamodels.PaymentResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.PaymentUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.razorpay.Razorpay;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

import org.json.JSONObject;

public final class RazorpayPaymentResolver extends ResponseResolver<PaymentResponse> {

    public final PaymentOptionActivity_Depricated_ activity;
    /**
     * Selects the branch in success; a value outside the handled set (0 to 4, 6, -1 to -4) still
     * creates the Razorpay client but changes no payment view.
     */
    public final int paymentMode;
    /**
     * Static, so it is shared by every resolver instance. Because the reference is weak, the
     * watcher (and the activity it holds) is not kept alive by it; once collected, get() returns
     * null and nothing is removed.
     */
    private static WeakReference<CardNumberTextWatcher> cardNumberWatcher;

    public RazorpayPaymentResolver(PaymentOptionActivity_Depricated_ paymentOptionActivity, Activity activity, String str, int i) {
        super(activity, true, true, "Subscription_RazorPay", str);
        this.activity = paymentOptionActivity;
        this.paymentMode = i;
    }

    /**
     * A failed request only reads the message; the activity's fields and views are left as they
     * were.
     */
    @Override
    public final void onError(APIError aPIError) {
        aPIError.getMessage();
    }

    @Override
    public void success(PaymentResponse paymentResponse) {
        new Gson().k(paymentResponse);
        PaymentOptionActivity_Depricated_ paymentOptionActivity = this.activity;
        // The dialog is dismissed before the validity check so the "data is null" early return
        // does not leave it on screen.
        if (ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss();
        }
        // The zero check compares strings: "0" is rejected, but "0.00" passes and is parsed below.
        if (paymentResponse == null || TextUtils.isEmpty(paymentResponse.getAmount()) || paymentResponse.getAmount().equals("0")) {
            Toast.makeText(paymentOptionActivity, "data is null", 0).show();
            return;
        }
        // Each server value replaces the activity field only when it is non-empty; otherwise the
        // value from an earlier response is kept and used below.
        if (!TextUtils.isEmpty(paymentResponse.getReferenceId())) {
            paymentOptionActivity.subscriptionViewModel.referenceId = paymentResponse.getReferenceId();
        }
        String str5 = paymentOptionActivity.subscriptionViewModel.referenceId;
        if (!TextUtils.isEmpty(paymentResponse.getOrderId())) {
            paymentOptionActivity.orderId = paymentResponse.getOrderId();
        }
        if (!TextUtils.isEmpty(paymentResponse.getKeyId())) {
            paymentOptionActivity.razorPayKey = paymentResponse.getKeyId();
        }
        String str6 = paymentOptionActivity.razorPayKey;
        // A new client is built for every response, using the key from this response or, if that
        // was empty, the key already held by the activity.
        paymentOptionActivity.razorpay = new Razorpay(paymentOptionActivity, str6);
        paymentOptionActivity.razorpay.setWebView((WebView) paymentOptionActivity.binding.webView);
        paymentOptionActivity.razorpay.setWebviewClient(new PaymentWebViewClient(paymentOptionActivity, paymentOptionActivity.razorpay));
        paymentOptionActivity.razorpay.getPaymentMethods(new PaymentOptionActivity_Depricated_$37(paymentOptionActivity));
        paymentOptionActivity.razorpay.isValidVpa("payer@examplebank", new com.google.android.play.core.appupdate.d());
        String str2;
        if (!TextUtils.isEmpty(paymentResponse.getDescription())) {
            str2 = paymentResponse.getDescription();
        } else {
            str2 = "";
        }
        String str3;
        if (!TextUtils.isEmpty(paymentResponse.getAmount())) {
            str3 = paymentResponse.getAmount();
            // Double.parseDouble throws NumberFormatException out of success for a non-numeric
            // amount such as "12,50".
            paymentOptionActivity.finalAmount = Double.parseDouble(str3);
        } else {
            str3 = "";
        }
        String str;
        if (!TextUtils.isEmpty(paymentResponse.getEmail())) {
            str = paymentResponse.getEmail();
            paymentOptionActivity.userEmail = str;
        } else {
            str = "";
        }
        String str4;
        if (!TextUtils.isEmpty(paymentResponse.getContact())) {
            str4 = paymentResponse.getContact();
            paymentOptionActivity.userContact = str4;
        } else {
            str4 = "";
        }
        String str7 = paymentOptionActivity.orderId;
        int i = this.paymentMode;
        // Modes 4, 3 and 6 take the UPI intent path in the else branch at the bottom; every other
        // mode is handled here.
        if (i != 4 && i != 3 && i != 6) {
            if (i == 1) {
                ((ListView) paymentOptionActivity.binding.lvPaymentOptions).setVisibility(0);
                ((ScrollView) paymentOptionActivity.binding.svPaymentForm).setVisibility(8);
                ((EmptyStateLayoutBinding) paymentOptionActivity.binding.emptyState).emptyLayout.setVisibility(8);
                ((ListView) paymentOptionActivity.binding.lvPaymentOptions).setAdapter(paymentOptionActivity.walletAdapter);
                // The client key is reset to this response's key before the wallet list is wired;
                // the card and pay-later-list branches do the same.
                paymentOptionActivity.razorpay.changeApiKey(str6);
                ((ListView) paymentOptionActivity.binding.lvPaymentOptions).setOnItemClickListener(new WalletItemClickListener(paymentOptionActivity, str, str4, str7));
            } else if (i == 0) {
                PaymentCardBinding cardBinding = (PaymentCardBinding) paymentOptionActivity.binding.paymentCard;
                paymentOptionActivity.firebaseAnalytics.logEvent("Sub_razorpay_cardScr_view", null);
                cardBinding.tvMembership.setText(String.format(paymentOptionActivity.getString(StringRes.membership) + " %s", paymentOptionActivity.planName));
                int priceMode = paymentOptionActivity.priceMode;
                NumberFormat numberFormat = paymentOptionActivity.numberFormat;
                // With priceMode other than 1, an existing non-zero discountAmount is recomputed
                // from the prices. For example, actual 1000 and final 800 give discountAmount 200
                // and discountPercent 20, shown as the amount followed by "(20%)". A zero
                // discountAmount leaves both fields unchanged.
                if (priceMode != 1) {
                    Log.e("actualAmountSubcourse33", "" + paymentOptionActivity.actualAmount);
                    String actualPrice = androidx.privacysandbox.ads.adservices.java.internal.a.i(paymentOptionActivity.currencySymbol, numberFormat.format(paymentOptionActivity.actualAmount));
                    new SpannableStringBuilder(actualPrice).setSpan(new StrikethroughSpan(), 0, actualPrice.length(), 0);
                    if (paymentOptionActivity.discountAmount != 0.0d) {
                        double actualAmount = paymentOptionActivity.actualAmount;
                        paymentOptionActivity.discountPercent = (paymentOptionActivity.discountAmount = actualAmount - paymentOptionActivity.finalAmount) / actualAmount * 100.0d;
                    }
                    TextView tvDiscount = cardBinding.tvDiscount;
                    String currencySymbol = paymentOptionActivity.currencySymbol;
                    String discount = numberFormat.format(paymentOptionActivity.discountAmount);
                    String percent = numberFormat.format(paymentOptionActivity.discountPercent) + "%";
                    androidx.appcompat.widget.N.l(currencySymbol, discount + " (" + percent + ")", tvDiscount);
                } else {
                    // With priceMode 1 only the percentage is shown. A zero actual amount hides
                    // the discount views instead of dividing by zero. Otherwise actual 500 and
                    // final 400 give 20 and the text "20%", and a zero result also hides the
                    // views.
                    double actualAmount = paymentOptionActivity.actualAmount;
                    if (actualAmount == 0.0d) {
                        cardBinding.tvDiscount.setText("0%");
                        cardBinding.tvDiscount.setVisibility(8);
                        cardBinding.tvDiscountLabel.setVisibility(8);
                    } else {
                        String actualPrice = androidx.privacysandbox.ads.adservices.java.internal.a.i(paymentOptionActivity.currencySymbol, numberFormat.format(actualAmount));
                        new SpannableStringBuilder(actualPrice).setSpan(new StrikethroughSpan(), 0, actualPrice.length(), 0);
                        double actualAmount2 = paymentOptionActivity.actualAmount;
                        double discountPercent = (actualAmount2 - paymentOptionActivity.finalAmount) / actualAmount2 * 100.0d;
                        if (discountPercent != 0.0d) {
                            TextView tvDiscount = cardBinding.tvDiscount;
                            androidx.appcompat.widget.N.l(numberFormat.format(discountPercent), "%", tvDiscount);
                        } else {
                            cardBinding.tvDiscount.setVisibility(8);
                            cardBinding.tvDiscountLabel.setVisibility(8);
                        }
                    }
                }
                if (paymentOptionActivity.finalAmount != 0.0d) {
                    // The double is concatenated as is, so 800 shows as "800.0"; a zero final
                    // amount leaves the previous text in place.
                    cardBinding.tvFinalAmount.setText("" + paymentOptionActivity.finalAmount);
                }
                ((RelativeLayout) cardBinding.rlCardForm).setVisibility(0);
                // The card fields are cleared so that values typed during an earlier attempt are
                // not resubmitted with this order.
                paymentOptionActivity.razorpay.changeApiKey(str6);
                ((TextInputEditText) cardBinding.etCardName).getText().clear();
                ((TextInputEditText) cardBinding.etExpiry).getText().clear();
                ((TextInputEditText) cardBinding.etCardNumber).getText().clear();
                ((TextInputEditText) cardBinding.etCvv).getText().clear();
                ((TextInputEditText) cardBinding.etExpiry).setOnKeyListener(null);
                ((TextInputEditText) cardBinding.etExpiry).setOnFocusChangeListener(new ExpiryFocusChangeListener(paymentOptionActivity));
                ((TextInputEditText) cardBinding.etExpiry).setOnClickListener(new ExpiryClickListener(paymentOptionActivity));
                TextInputEditText etCardNumber = (TextInputEditText) cardBinding.etCardNumber;
                PaymentUtil paymentUtil = new PaymentUtil(paymentOptionActivity);
                // Each response replaces the previous watcher on the field.
                CardNumberTextWatcher previousWatcher = cardNumberWatcher == null ? null : cardNumberWatcher.get();
                if (previousWatcher != null) {
                    etCardNumber.removeTextChangedListener(previousWatcher);
                }
                CardNumberTextWatcher cardWatcher = new CardNumberTextWatcher(paymentOptionActivity, paymentUtil, etCardNumber);
                cardNumberWatcher = new WeakReference<>(cardWatcher);
                etCardNumber.addTextChangedListener(cardWatcher);
                // The pay button captures the contact, the amount string, the email and the order
                // id from this response, along with the response itself.
                cardBinding.btnPay.setOnClickListener(new CardPayClickListener(paymentOptionActivity, str4, str3, str, str7, paymentResponse));
            } else {
                String constantValue = AppConstants.DEFAULT_TEXT;
                if (i == 2) {
                    ((RelativeLayout) ((DialogAskFilterBinding) paymentOptionActivity.binding.netBanking).rlNetBanking).setVisibility(0);
                    ((EditText) ((DialogAskFilterBinding) paymentOptionActivity.binding.netBanking).etBankSearch).getText().clear();
                    ((TextView) ((DialogAskFilterBinding) paymentOptionActivity.binding.netBanking).tvProceed).setOnClickListener(new NetBankingClickListener(paymentOptionActivity, str4, str, str7));
                } else if (i == -1) {
                    // The pay-later calls read the activity fields rather than the locals. When
                    // the response had an empty email or contact, these fields still hold values
                    // from an earlier response, whereas the locals are empty strings.
                    PaymentOptionActivity_Depricated_.startPayLaterPayment(paymentOptionActivity, paymentOptionActivity.userContact, paymentOptionActivity.userEmail, "getsimpl", paymentOptionActivity.orderId);
                } else if (i == -2) {
                    PaymentOptionActivity_Depricated_.startPayLaterPayment(paymentOptionActivity, paymentOptionActivity.userContact, paymentOptionActivity.userEmail, "lazypay", paymentOptionActivity.orderId);
                } else if (i == -3) {
                    PaymentOptionActivity_Depricated_.startPayLaterPayment(paymentOptionActivity, paymentOptionActivity.userContact, paymentOptionActivity.userEmail, "icic", paymentOptionActivity.orderId);
                } else if (i == -4) {
                    // The email and contact are read from the activity fields, so an empty value
                    // in this response falls back to the earlier one here too.
                    String userEmail = paymentOptionActivity.userEmail;
                    String userContact = paymentOptionActivity.userContact;
                    ((ListView) paymentOptionActivity.binding.lvPaymentOptions).setVisibility(0);
                    ((ScrollView) paymentOptionActivity.binding.svPaymentForm).setVisibility(8);
                    ((EmptyStateLayoutBinding) paymentOptionActivity.binding.emptyState).emptyLayout.setVisibility(8);
                    ((ListView) paymentOptionActivity.binding.lvPaymentOptions).setAdapter(paymentOptionActivity.payLaterAdapter);
                    paymentOptionActivity.razorpay.changeApiKey(str6);
                    ((ListView) paymentOptionActivity.binding.lvPaymentOptions).setOnItemClickListener(new PayLaterItemClickListener(paymentOptionActivity, userEmail, userContact, str7));
                }
            }
        } else {
            // UPI intent flow: 4 PhonePe, 3 Google Pay, 6 Paytm
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("currency", paymentOptionActivity.currencyCode);
                // The amount is sent in the currency's smallest unit: a finalAmount of 499.5
                // becomes 49950. Math.round returns a long, which is narrowed to int here.
                jSONObject.put("amount", (int) Math.round(paymentOptionActivity.finalAmount * 100));
                jSONObject.put("contact", str4);
                jSONObject.put("email", str);
                if (i == 4) {
                    jSONObject.put("upi_app_package_name", "com.phonepe.app");
                } else if (i == 3) {
                    jSONObject.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user");
                } else if (i == 6) {
                    jSONObject.put("upi_app_package_name", "net.one97.paytm");
                }
                jSONObject.put("display_logo", true);
                jSONObject.put("description", str2);
                jSONObject.put("key_id", str6);
                jSONObject.put("method", "upi");
                jSONObject.put("_[flow]", "intent");
                jSONObject.put("order_id", str7);
                // The assembled payload is handed to the activity, which does the rest of the UPI
                // flow.
                paymentOptionActivity.validatePayLaterFields(jSONObject);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
