package com.valmerix.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
