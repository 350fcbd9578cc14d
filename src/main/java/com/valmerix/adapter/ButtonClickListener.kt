package com.valmerix.adapter

import android.app.Activity
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.text.DecimalFormat

/**
 * The paywall side of a screen's test list, which hands itself with each test to
 * TestPaywallClickListener: the screen, the plan (bundleId) the list's tests belong to, and the
 * stored payment details of the plan that TestPaywallClickListener reads from the preferences
 * before it offers the locked-test sheet, and how many times the payment screen was opened.
 */
open class ButtonClickListener(val activity: Activity, val bundleId: Int) {
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
    val decimalFormat = DecimalFormat("#.##")
    var infinityOpenCount = 0
    var paymentBundleId = 0
    var paymentBundleTitleMain = ""
    var paymentBundleTitle = ""
    var paymentBundleImage = ""
    var defaultGatewayPhonePe = -1
    var defaultGatewayGpay = -1
    var paymentCourseId = ""
    var paymentCatId = ""
    var paymentCatName = ""
    var paymentPurchasedType = -1
    var paymentCurrencyType = ""
    var paymentBundleEndDate = ""
    var paymentActualAmount = ""
    var paymentInviteToken = ""
    var paymentFinalAmount = ""
    var paymentGiftName = ""
    var paymentGiftEmail = ""
    var paymentGiftPhone = ""
    var paymentCurrencySymbol = ""
}
