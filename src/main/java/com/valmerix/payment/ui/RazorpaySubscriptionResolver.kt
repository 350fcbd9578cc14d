/*
 * Handles the server reply that opens a Razorpay payment and sends the user to the flow chosen by
 * paymentType. A reply with a non-empty amount other than "0" first copies its ids, key, amount,
 * email and contact onto the activity. It then builds a new Razorpay client bound to the
 * activity's web view and requests the payment methods. The type picks the flow: a UPI app intent
 * for 3, 4 and 6, the bank list for 1, the card form for 0, the UPI collect form for 2,
 * startWalletPayment for -1 to -3 and the EMI list for -4. Any other reply shows a toast.
 */
package com.valmerix.payment.ui

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.ClickListener
import com.valmerix.FocusChangeListener
import com.valmerix.adapterk.FlashCardOptionClickListener
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.PaymentResponse
import com.valmerix.home.CardPaymentClickListener
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.PaymentUtil
import com.razorpay.Razorpay
import org.json.JSONObject
import java.text.DecimalFormat

class RazorpaySubscriptionResolver(
    private val activity: PaymentOtherOptionActivity,
    private val paymentType: Int,
    tog:String?
) : ResponseResolver<PaymentResponse?>(
    activity, true, true,
    "Subscription_RazorPay", tog
) {
    override fun onError(error: APIError) {}

    override fun success(response: PaymentResponse?) {
        // Dismisses the dialog before any check, so it also closes when the reply is rejected
        // below.
        if (ProgressDialogHelper.isShowing()) ProgressDialogHelper.dismiss()
        // Rejects a null reply and an amount that is empty or exactly "0". Text such as "0.00" is
        // not equal to "0" and passes.
        if (response != null && !TextUtils.isEmpty(response.amount) && !response.amount
                .equals("0")
        ) {
            // Each field replaces the activity's value only when the reply carries it. Otherwise
            // the activity keeps the value it already holds.
            if (!TextUtils.isEmpty(response.transactionId)) activity.viewModel().transactionId = response.transactionId
            activity.viewModel()
            if (!TextUtils.isEmpty(response.orderId)) {
                activity.orderId = response.orderId
            }
            if (!TextUtils.isEmpty(response.razorpayKey)) {
                activity.razorpayKey = response.razorpayKey
            }
            // Reads the key and order id back from the activity after the copy, so they hold
            // either the reply's values or the ones already stored.
            val newApiKey = activity.razorpayKey
            val orderId = activity.orderId
            // Each accepted reply builds a new client that replaces the old one. The web view, its
            // client and the payment methods callback are attached to this new instance.
            activity.baseRazorpay = Razorpay(
                activity, newApiKey
            )
            activity.baseRazorpay!!
                .setWebView(activity.binding().paymentWebView)
            activity.baseRazorpay!!
                .setWebviewClient(PaymentWebViewClient(activity, activity.baseRazorpay))

            activity.baseRazorpay!!.getPaymentMethods(
                RazorpayPaymentMethodsCallback(activity)
            )
            activity.baseRazorpay!!.isValidVpa("sample.user@okhdfcbank", androidx.compose.foundation.lazy.I())

            // An empty description is sent as "".
            val description: String? = if (!TextUtils.isEmpty(response.description)) response.description else ""

            val amount: String? = if (!TextUtils.isEmpty(response.amount)) {
                activity.payableAmount = response.amount.toDouble()
                response.amount
            } else {
                ""
            }

            // Email and contact are stored on the activity when present and fall back to "" for
            // the request and the listeners below.
            val email: String? = if (!TextUtils.isEmpty(response.email)) {
                activity.email = response.email
                response.email
            } else {
                ""
            }

            val contact: String? = if (!TextUtils.isEmpty(response.contactNumber)) {
                activity.contactNumber = response.contactNumber
                response.contactNumber
            } else {
                ""
            }
            // These three values lead to the UPI app intent. Any other value falls through to the
            // branches that follow.
            if (paymentType == 4 || paymentType == 3 || paymentType == 6) {
                //UPI PAYMENT INTENT FOR PHONEPE/PAYTM/GOOGLE PAY///
                try {
                    val `object` = JSONObject()
                    `object`.put("currency", activity.viewModel().currency)
                    // Sent in the smallest currency unit. payableAmount is scaled and then
                    // rounded, so 499.99 becomes 49999.
                    `object`.put("amount", Math.round(activity.payableAmount * 100))
                    `object`.put("contact", contact)
                    `object`.put("email", email)
                    // Picks the UPI app's package name from the type. No other case is needed
                    // because only 3, 4 and 6 reach this point.
                    when (paymentType) {
                        6 -> `object`.put("upi_app_package_name", "net.one97.paytm")
                        3 -> `object`.put(
                            "upi_app_package_name",
                            "com.google.android.apps.nbu.paisa.user"
                        )

                        4 -> `object`.put("upi_app_package_name", "com.phonepe.app")
                    }
                    `object`.put("display_logo", true)
                    `object`.put("description", description)
                    // The key and order id come from the values read back from the activity above,
                    // not straight from the reply.
                    `object`.put("key_id", newApiKey)
                    `object`.put("method", "upi")
                    `object`.put("_[flow]", "intent")
                    `object`.put("order_id", orderId)
                    // Any exception while building or launching the request is printed and the
                    // user is shown a short message.
                    activity.launchPaymentIntent(`object`)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(activity, "Unable to start payment", Toast.LENGTH_SHORT).show()
                }
            } else if (paymentType == 1) {
                //NETBANKING PAYMENT
                activity.binding().netBankingOptionsList!!
                    .visibility = View.VISIBLE
                // The bank list replaces the scroll view and the international section. It is
                // filled from optionsAdapter, and the key is set before a tap can start a payment.
                activity.binding().scrollView!!.visibility = View.GONE
                activity.binding().international!!.root
                    .visibility = View.GONE
                activity.binding().netBankingOptionsList!!
                    .adapter = activity.optionsAdapter
                activity.baseRazorpay!!.changeApiKey(newApiKey)
                activity.binding().netBankingOptionsList!!
                    .onItemClickListener = CardOptionClickListener(
                    activity, email, contact, orderId
                )
            } else if (paymentType == 0) {
                //CARD PAYMENT
                activity.firebaseAnalytics!!.logEvent(
                    "Sub_razorpay_cardScr_view",
                    null
                )
                // The subtitle is the membership label followed by a space and the activity's
                // membership name.
                activity.binding().cardRazorPay!!.subtitleText.text =
                    String.format(
                        activity.getString(StringRes.membership) + " %s",
                        activity.membershipName
                    )

                // planType decides the discount line. Type 1 shows only a percentage. Types 2 and
                // 4, and every other type, show the saved amount followed by the percentage in
                // brackets.
                val planType = activity.viewModel().planType
                when (planType) {
                    1 -> {
                        // With a zero actual amount no percentage is computed, and both the status
                        // and detail lines are hidden.
                        if (activity.actualAmount == 0.0) {
                            activity.binding().cardRazorPay!!
                                .statusText.text = "0%"
                            activity.binding().cardRazorPay!!
                                .statusText.visibility = View.GONE
                            activity.binding().cardRazorPay!!
                                .detailText.visibility = View.GONE
                        } else {
                            val spannable =
                                String.format(
                                    "%s%s",
                                    activity.currencySymbol,
                                    activity.numberFormat
                                        .format(activity.actualAmount.toDouble())
                                )
                            val spannablestr =
                                SpannableStringBuilder(spannable)
                            spannablestr.setSpan(
                                StrikethroughSpan(), 0,
                                spannable.length, 0
                            )
                            // For example, an actual amount of 1000 and a payable amount of 750
                            // give (1000 - 750) / 1000 * 100 = 25, shown as 25 with a percent sign
                            // through numberFormat.
                            val discount = (activity.actualAmount - activity.payableAmount) /
                                    activity.actualAmount * 100
                            // An exact zero means nothing was saved, so both lines are hidden
                            // instead of showing 0%.
                            if (discount == 0.0) {
                                activity.binding().cardRazorPay!!
                                    .statusText.visibility = View.GONE
                                activity.binding().cardRazorPay!!
                                    .detailText.visibility = View.GONE
                            } else {
                                activity.binding().cardRazorPay!!
                                    .statusText.text = String.format(
                                    "%s%%",
                                    activity.numberFormat.format(discount)
                                )
                            }
                        }
                    }
                    2, 4 -> {
                        Log.e(
                            "actualAmountSubcourse33",
                            "" + activity.actualAmount
                        )
                        var spannable = String.format(
                            "%s%s",
                            activity.currencySymbol,
                            activity.numberFormat.format(activity.actualAmount)
                        )
                        var spannablestr = SpannableStringBuilder(
                            spannable
                        )
                        spannablestr.setSpan(
                            StrikethroughSpan(),
                            0,
                            spannable.length,
                            0
                        )
                        // The saved amount and percent are recomputed only when discountAmount is
                        // already non-zero. For example, 1000 and 800 give 200 and 20, shown as
                        // the symbol, 200 and "(20%)". A zero discountAmount shows the stored
                        // values unchanged.
                        if (activity.discountAmount != 0.0) {
                            activity.discountAmount =
                                activity.actualAmount.toDouble() - activity.payableAmount
                            activity.discountPercent =
                                activity.discountAmount / activity.actualAmount * 100
                        }
                        activity.binding().cardRazorPay!!.statusText.text = String.format(
                            "%s%s", activity.currencySymbol,
                            activity.numberFormat.format(activity.discountAmount) + " (" +
                                    String.format(
                                        "%s%%",
                                        activity.numberFormat.format(activity.discountPercent)
                                    ) + ")"
                        )
                    }
                    else -> {
                        Log.e(
                            "actualAmountSubcourse33",
                            "" + activity.actualAmount
                        )
                        var spannable = String.format(
                            "%s%s",
                            activity.currencySymbol,
                            activity.numberFormat.format(activity.actualAmount)
                        )
                        var spannablestr = SpannableStringBuilder(
                            spannable
                        )
                        spannablestr.setSpan(
                            StrikethroughSpan(),
                            0,
                            spannable.length,
                            0
                        )
                        // Uses the same computation and text as the branch for types 2 and 4.
                        if (activity.discountAmount != 0.0) {
                            activity.discountAmount =
                                activity.actualAmount.toDouble() - activity.payableAmount
                            activity.discountPercent =
                                activity.discountAmount / activity.actualAmount * 100
                        }
                        activity.binding().cardRazorPay!!.statusText.text = String.format(
                            "%s%s", activity.currencySymbol,
                            activity.numberFormat.format(activity.discountAmount) + " (" +
                                    String.format(
                                        "%s%%",
                                        activity.numberFormat.format(activity.discountPercent)
                                    ) + ")"
                        )
                    }
                }
                // Shows at most two decimals through "#.##", so 499.5 appears as 499.5 and 500.0
                // as 500. A zero payable amount leaves the earlier text in place.
                if (activity.payableAmount != 0.0) activity.binding().cardRazorPay!!
                    .amountText.text = activity.currencySymbol +
                        " " + " " + DecimalFormat("#.##").format(
                    activity.payableAmount
                )
                // The card form is shown and given the current key before its fields are reset.
                activity.binding().cardRazorPay!!.root.visibility =
                    View.VISIBLE
                activity.baseRazorpay!!.changeApiKey(newApiKey)
                // Clears all four card fields so nothing from an earlier attempt stays on screen.
                activity.binding().cardRazorPay!!
                    .cardContainer!!.text?.clear()
                activity.binding().cardRazorPay!!
                    .footerLayout!!.text?.clear()
                activity.binding().cardRazorPay!!
                    .editTextCardNumber!!.text?.clear()
                activity.binding().cardRazorPay!!
                    .headerLayout!!.text?.clear()
                // Removes any key listener, then installs new focus and click listeners on the
                // footer field.
                activity.binding().cardRazorPay!!.footerLayout!!
                    .setOnKeyListener(null)
                activity.binding().cardRazorPay!!
                    .footerLayout!!.onFocusChangeListener =
                    FocusChangeListener(activity, 1)
                activity.binding().cardRazorPay!!
                    .footerLayout!!.setOnClickListener(
                    ClickListener(
                        activity, 8
                    )
                )
                // The active watcher is kept in the field's tag so the next reply can remove it
                // before adding a new one. Without this step each reply would stack another
                // watcher, and the card number would be handled several times per keystroke.
                val editTextCardNumber =
                    activity.binding().cardRazorPay!!
                        .editTextCardNumber
                (editTextCardNumber!!.tag as? TextWatcher)?.let {
                    editTextCardNumber.removeTextChangedListener(it)
                }
                val cardNumberWatcher = CardNumberWatcher(
                    PaymentUtil(
                        activity
                    ), activity, editTextCardNumber
                )
                editTextCardNumber.addTextChangedListener(cardNumberWatcher)
                editTextCardNumber.tag = cardNumberWatcher
                // Hands the contact, amount and email, already defaulted to "", together with the
                // order id and the whole reply, to the pay button's listener.
                val finalContact: String? = contact
                val finalAmount: String? = amount
                val finalEmail: String? = email
                activity.binding().cardRazorPay!!
                    .payButton!!.setOnClickListener(
                    CardPaymentClickListener(
                        activity,
                        finalContact,
                        finalAmount,
                        finalEmail,
                        orderId,
                        response
                    )
                )
            } else {
                val constantValue = AppConstants.VALUE
                if (paymentType == 2) {
                    //UPI PAYMENT FOR COLLECT FLOW
                    activity.binding().upiRazorPay!!
                        .root.visibility = View.VISIBLE
                    // Clears the collect form's input before wiring the header. email is never
                    // null here because of the "" fallback above.
                    activity.binding().upiRazorPay!!
                        .body.text.clear()
                    activity.binding().upiRazorPay!!
                        .header.setOnClickListener(
                        FlashCardOptionClickListener(
                            activity, contact, email!!, orderId!!, 1
                        )
                    )
                } else if (paymentType == -1) {
                    // Types -1, -2 and -3 each call startWalletPayment with the activity's stored
                    // contact, email and order id, and differ only in the wallet name passed.
                    PaymentOtherOptionActivity.startWalletPayment(
                        activity, activity.contactNumber,
                        activity.email, "getsimpl", activity.orderId
                    )
                } else if (paymentType == -2) {
                    PaymentOtherOptionActivity.startWalletPayment(
                        activity, activity.contactNumber,
                        activity.email, "lazypay", activity.orderId
                    )
                } else if (paymentType == -3) {
                    PaymentOtherOptionActivity.startWalletPayment(
                        activity, activity.contactNumber,
                        activity.email, "icic", activity.orderId
                    )
                } else if (paymentType == -4) {
                    //EMI PAYMENT
                    val newApiKey1 = activity.razorpayKey
                    // The EMI flow reuses the bank list but fills it from netBankingAdapter with
                    // OtherOptionClickListener. It reads every value again from the activity.
                    val emailAddress = activity.email
                    val phoneNumber = activity.contactNumber
                    val orderId2 = activity.orderId
                    activity.binding().netBankingOptionsList!!
                        .visibility = View.VISIBLE
                    activity.binding().scrollView!!.visibility = View.GONE
                    activity.binding().international!!.root
                        .visibility = View.GONE
                    activity.binding().netBankingOptionsList!!
                        .adapter = activity.netBankingAdapter
                    activity.baseRazorpay!!.changeApiKey(newApiKey1)
                    activity.binding().netBankingOptionsList!!
                        .onItemClickListener = OtherOptionClickListener(
                        activity, emailAddress, phoneNumber, orderId2
                    )
                }
            }
        } else {
            // Shown for a null reply and for an empty or "0" amount. No client is built in either
            // case.
            Toast.makeText(activity, "data is null", Toast.LENGTH_SHORT).show()
        }
    }


}
