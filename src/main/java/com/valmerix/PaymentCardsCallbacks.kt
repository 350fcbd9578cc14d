package com.valmerix

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.google.gson.Gson
import com.valmerix.callback.PaymentCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.CompletePaymentResponse
import com.valmerix.datamodels.GiftInfo
import com.valmerix.datamodels.UserData
import com.valmerix.util.PaymentUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Takes a new attempt's transaction id and PhonePe intent for the payment cards screen. */
class PaymentCardsCallback(private val activity: PaymentCardsActivity) : PaymentCallback {
    override fun onTransactionIdReceived(transactionId: String) {
        activity.transactionId = transactionId
    }

    override fun onPhonePeIntent(transactionId: String?, intent: Intent) =
        activity.startActivityForResult(intent, activity.requestCode)
}

/** Keeps the user's refreshed record; may say so and close the screen. */
class UserInfoCallback(private val activity: PaymentCardsActivity, private val showMessage: Boolean,
                       private val finishActivity: Boolean, private val params: String) : Callback<UserData> {
    override fun onResponse(call: Call<UserData>, response: Response<UserData>) {
        response.body()?.let { activity.userCacheManager!!.setUserData(Gson().toJson(it)) }
        if (showMessage) Toast.makeText(activity, R.string.transaction_success, Toast.LENGTH_SHORT).show()
        if (finishActivity) activity.finish()
    }

    override fun onFailure(call: Call<UserData>, t: Throwable) {
        if (finishActivity) activity.finish()
    }
}

/** A completed Razorpay payment: captured, its transaction is looked up; else it failed. */
class CompletePaymentCallback(private val activity: PaymentCardsActivity, private val params: String) : Callback<CompletePaymentResponse> {
    override fun onResponse(call: Call<CompletePaymentResponse>, response: Response<CompletePaymentResponse>) {
        activity.dismissProgress()
        ProgressDialogHelper.dismiss()
        if (response.body()?.statusCode == 200) activity.onPaymentResultOk(activity.transactionId)
        else activity.handlePaymentFailure("Transaction Failed")
    }

    override fun onFailure(call: Call<CompletePaymentResponse>, t: Throwable) {
        activity.dismissProgress()
        activity.handlePaymentFailure("Transaction Failed")
    }
}

/** A transaction after its payment: paid, the purchase is logged and the user refreshed; else it failed. */
class TransactionDetailsCallback(private val activity: PaymentCardsActivity, private val transactionId: String?,
                                 private val params: String) : Callback<GiftInfo> {
    override fun onResponse(call: Call<GiftInfo>, response: Response<GiftInfo>) {
        activity.dismissProgress()
        ProgressDialogHelper.dismiss()
        if (response.body()?.status == "paid") {
            activity.prepareAnalyticsParams()
            activity.logPurchaseEvent()
            PaymentCardsActivity.fetchUserInfo(activity, true, true)
        } else {
            activity.handlePaymentFailure("Transaction Failed")
        }
    }

    override fun onFailure(call: Call<GiftInfo>, t: Throwable) {
        activity.dismissProgress()
        activity.handlePaymentFailure("Transaction Failed")
    }
}

/** The name the Razorpay card form (RazorpaySubscriptionResolver) gives it. */
typealias FocusChangeListener = CardFocusChangeListener

/** The card form's expiry field (kind 0 here, 1 on the Razorpay card form): on losing focus, "MMYY" reads "MM/YY". */
class CardFocusChangeListener(private val activity: android.app.Activity, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val field = view as EditText
        val digits = field.text.filter { it.isDigit() }
        if (!hasFocus && digits.length == 4) field.setText("${digits.take(2)}/${digits.drop(2)}")
    }
}

/** The card form's expiry field (kind 0): a tap puts the cursor at its end to type the date. */
class CardClickListener(private val activity: PaymentCardsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val field = view as EditText
        field.requestFocus()
        field.setSelection(field.text.length)
    }
}

/** Keeps the card number typed in groups of four digits. */
class CardNumberTextWatcher(private val paymentUtil: PaymentUtil, private val activity: android.app.Activity,
                            private val field: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val formatted = paymentUtil.formatCardNumber(s)
        if (formatted != s.toString()) {
            field.setText(formatted)
            field.setSelection(formatted.length)
        }
    }
}
