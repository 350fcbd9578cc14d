package com.valmerix.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.adapter.ButtonClickListener
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.payment.ui.PaymentBaseActivity

/** Hands a purchase to the payment screen, with the plan's stored details in the extras. */
class PaymentUtil(val activity: Activity) {

    /** Pays for the plan held by adapter with an app (method, e.g. "PhonePe") through gateway. */
    fun payWithApp(adapter: ButtonClickListener, method: String, gateway: Int) {
        val extras = planExtras(adapter)
        extras.putString("paymentMethod", method)
        extras.putInt("paymentGateway", gateway)
        open(extras)
    }

    /** Offers the other ways of paying for the plan, each through the gateway set for it. */
    fun payOtherWays(adapter: ButtonClickListener, gateway: SubscriptionPaymentData.DefaultPaymentGateway?) {
        val extras = planExtras(adapter)
        extras.putParcelable("defaultPaymentGateway", gateway)
        open(extras)
    }

    /** Keeps how the last payment ended (1 paid, 0 failed) and what it was for. */
    fun setPaymentStatus(status: Int, itemName: String?) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putInt("payment_status", status).putString("payment_item", itemName).apply()
    }

    /** Logs a payment's outcome (event) with its transaction id. */
    fun logPaymentEvent(event: String, transactionId: String?) {
        FirebaseAnalytics.getInstance(activity).logEvent(event, Bundle().apply { putString("transaction_id", transactionId) })
    }

    /** A payment went through: it is no longer a failed one to retry. */
    fun onPaymentCompleted() {
        setPaymentStatus(1, null)
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("failed_status", false).apply()
    }

    /** A card number as digits in groups of four ("4111 1111 1111 1111"), at most 19 digits. */
    fun formatCardNumber(text: CharSequence): String = text.filter { it.isDigit() }.take(19).chunked(4).joinToString(" ")

    private fun open(extras: Bundle) {
        activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(extras))
    }

    /** The plan as the payment screen reads it; an amount that is not a number counts as 0. */
    private fun planExtras(adapter: ButtonClickListener) = Bundle().apply {
        putInt("bundleId", adapter.paymentBundleId)
        putInt("purchaseType", adapter.paymentPurchasedType)
        putString("courseId", adapter.paymentCourseId)
        putString("catId", adapter.paymentCatId)
        putString("catName", adapter.paymentCatName)
        putString("plan_name", adapter.paymentBundleTitleMain)
        putString("bundleTitle", adapter.paymentBundleTitle)
        putString("bundleImage", adapter.paymentBundleImage)
        putString("inviteCode", adapter.paymentInviteToken)
        putDouble("actualAmount", adapter.paymentActualAmount.toDoubleOrNull() ?: 0.0)
        putDouble("finalAmount", adapter.paymentFinalAmount.toDoubleOrNull() ?: 0.0)
        putString("currencyType", adapter.paymentCurrencyType)
        putString("currencySymbol", adapter.paymentCurrencySymbol)
        putString("subscriptionValidDate", adapter.paymentBundleEndDate)
        putString("GiftName", adapter.paymentGiftName)
        putString("GiftEmail", adapter.paymentGiftEmail)
        putString("GiftPhn", adapter.paymentGiftPhone)
    }
}
