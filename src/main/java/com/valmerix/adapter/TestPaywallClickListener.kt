/*
 * Handles clicks in two modes, chosen by which constructor built the listener and recorded in
 * type. owner and target are stored as Any and cast back in onClick to match that type. Type 0
 * serves a test row in a ButtonClickListener: it reloads payment settings from the adapter's
 * shared preferences, may broadcast an activation event, and then either starts the test, opens
 * PaymentBaseActivity, or shows a locked-test payment bottom sheet. Type 1 serves a bottom sheet
 * in HomeActivity: it either opens the app's Play Store page or switches to the download tab, then
 * logs an event and dismisses the sheet.
 */
package com.valmerix.adapter

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.databinding.DialogLockedTestBinding
import com.valmerix.databinding.HomeContentBinding
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.Test
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CommonUtil
import com.valmerix.util.PaymentUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class TestPaywallClickListener : View.OnClickListener {
    /**
     * 0 or 1, fixed by the constructor; onClick sends any value other than 0 to the HomeActivity
     * branch.
     */
    val type: Int
    val owner: Any
    val target: Any

    // Type 0: the test is already unlocked; type 1: open the Play Store instead of switching tabs
    val flag: Boolean

    /**
     * Type 0, where owner is the adapter and target is the test row's Test.
     */
    constructor(adapter: ButtonClickListener, test: Test, isUnlocked: Boolean) {
        this.type = 0
        this.owner = adapter
        this.target = test
        this.flag = isUnlocked
    }

    /**
     * Type 1, where owner is the HomeActivity and target is the sheet to dismiss.
     */
    constructor(openStore: Boolean, homeActivity: HomeActivity, bottomSheetDialog: BottomSheetDialog) {
        this.type = 1
        this.flag = openStore
        this.owner = homeActivity
        this.target = bottomSheetDialog
    }

    override fun onClick(view: View?) {
        val flag = this.flag
        val target = this.target
        val owner = this.owner
        when (this.type) {
            0 -> {
                val adapter = owner as ButtonClickListener
                val preferences = adapter.sharedPreferences
                // Re-read on every click with a default of 0, so the bundle comparison below uses
                // the latest stored value.
                adapter.paymentBundleId = preferences.getInt("payment_bundle_id", 0)
                val activity = adapter.activity
                // Only a RecommendedTestActivity host sends the local "user_activated" broadcast,
                // records the attempt flag and logs the header click event.
                if (activity is RecommendedTestActivity) {
                    val intent = Intent("user_activated")
                    intent.putExtra("option", "user_activation_attempt_test")
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                    preferences.edit().putBoolean("user_activation_attempt_test", true).apply()
                    FirebaseAnalytics.getInstance(activity).logEvent("LearnScr_headerTestScr_unattempted_click", null)
                }
                val test = target as Test
                // Only infinity tests that are not unlocked reach the paywall logic; every other
                // test starts directly.
                if (test.isInfinity && !flag) {
                    adapter.infinityOpenCount = preferences.getInt("infinityOpenCountFormUnattemptedTestExt", 0)
                    val openCount = adapter.infinityOpenCount
                    val bundleId = adapter.bundleId
                    // The sheet needs more than 3 recorded opens and a matching bundle. Starting
                    // from 0, clicks one to four each open PaymentBaseActivity and raise the
                    // counter to 4, so with a matching bundle the fifth click shows the sheet and
                    // resets it to 0. If the bundles differ, the payment activity opens every
                    // time.
                    if (openCount > 3 && bundleId == adapter.paymentBundleId) {
                        val courseId = test.courseId
                        val testId = test.testId
                        val isInfinity = test.isInfinity
                        // The counter is reset and saved before the sheet is built, so the next
                        // cycle starts over even if showing fails.
                        adapter.infinityOpenCount = 0
                        preferences.edit().putInt("infinityOpenCountFormUnattemptedTestExt", adapter.infinityOpenCount).apply()
                        // Copies the stored payment fields onto the adapter, which is handed to
                        // the payment card listeners below.
                        adapter.paymentBundleTitleMain = preferences.getString("payment_bundle_title_main", "")
                        adapter.paymentBundleTitle = preferences.getString("payment_bundle_title", "")
                        adapter.paymentBundleImage = preferences.getString("payment_bundle_image", "")
                        adapter.defaultGatewayPhonePe = preferences.getInt("payment_default_payment_gateway_phonepe", -1)
                        adapter.defaultGatewayGpay = preferences.getInt("payment_default_payment_gateway_gpay", -1)
                        adapter.paymentCourseId = preferences.getString("payment_courseid", "")
                        adapter.paymentCatId = preferences.getString("payment_catid", "")
                        adapter.paymentCatName = preferences.getString("payment_cat_name", "")
                        adapter.paymentPurchasedType = preferences.getInt("payment_purchased_type", -1)
                        adapter.paymentCurrencyType = preferences.getString("payment_currency_type", "")
                        adapter.paymentBundleEndDate = preferences.getString("payment_bundle_end_date", "")
                        adapter.paymentActualAmount = preferences.getString("payment_actual_amount", "")
                        adapter.paymentInviteToken = preferences.getString("payment_invite_token", "")
                        adapter.paymentFinalAmount = preferences.getString("payment_final_amount", "")
                        adapter.paymentGiftName = preferences.getString("payment_gift_name", "")
                        adapter.paymentGiftEmail = preferences.getString("payment_gift_email", "")
                        adapter.paymentGiftPhone = preferences.getString("payment_gift_phone", "")
                        adapter.paymentCurrencySymbol = preferences.getString("payment_currency_symbol", "")
                        preferences.getString("support_contact_number", "")
                        val defaultPaymentGateway = Gson().fromJson(
                            preferences.getString("payment_sahred_pref_gateway", ""),
                            SubscriptionPaymentData.DefaultPaymentGateway::class.java
                        )
                        val paymentUtil = PaymentUtil(activity)
                        val bottomSheetDialog = BottomSheetDialog(activity)
                        val dialogLockedTestBinding = DialogLockedTestBinding.inflate(activity.layoutInflater)
                        bottomSheetDialog.setCancelable(true)
                        bottomSheetDialog.setCanceledOnTouchOutside(true)
                        bottomSheetDialog.setContentView(dialogLockedTestBinding.rootView)
                        // Gives the dialog window a transparent background.
                        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        dialogLockedTestBinding.titleText.text = adapter.paymentBundleTitle
                        // The raw stored amount is shown first; a non-empty amount is then
                        // replaced by the currency symbol plus the adapter's decimalFormat output,
                        // passed through CommonUtil.formatPrice.
                        val str = adapter.paymentFinalAmount
                        val textView = dialogLockedTestBinding.paymentPriceText
                        textView.text = str
                        if (!TextUtils.isEmpty(adapter.paymentFinalAmount)) {
                            val str2 = "${adapter.paymentCurrencySymbol}${adapter.decimalFormat.format(adapter.paymentFinalAmount.toDouble())}"
                            textView.text = CommonUtil.formatPrice(str2)
                        }
                        val string = "Unlock this and all other content for " + adapter.paymentBundleTitleMain
                        dialogLockedTestBinding.subTitleText.text = string
                        dialogLockedTestBinding.headerText.text = "Locked Test"
                        // Each payment card gets the adapter and this sheet; the plans link
                        // instead gets the test's course id, test id and infinity flag, captured
                        // before the reset.
                        dialogLockedTestBinding.phonePePaymentCard.setOnClickListener(PhonePePaymentClickListener(adapter, bottomSheetDialog, paymentUtil))
                        dialogLockedTestBinding.gpayPaymentCard.setOnClickListener(GpayPaymentClickListener(adapter, bottomSheetDialog, paymentUtil))
                        dialogLockedTestBinding.otherOptionPaymentCard.setOnClickListener(OtherPaymentClickListener(adapter, bottomSheetDialog, defaultPaymentGateway))
                        dialogLockedTestBinding.viewMorePlansText.setOnClickListener(ViewMorePlansClickListener(adapter, courseId, testId, isInfinity))
                        // show() is skipped for a finishing activity, and any exception from it is
                        // printed rather than propagated.
                        try {
                            if (!activity.isFinishing) {
                                bottomSheetDialog.show()
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    } else {
                        // catId and catName fall back to "0" when they are not stored.
                        val string2 = preferences.getString("catId", "0")
                        val string3 = preferences.getString("catName", "0")
                        val bundle = Bundle()
                        bundle.putString("courseId", test.courseId)
                        bundle.putString("catId", string2)
                        bundle.putString("catName", string3)
                        bundle.putString("loader", "Locked Test \nPart of Paid Plan")
                        bundle.putString("source", "Paid Test")
                        // A testId of "57" gives "qid=57".
                        bundle.putString("id", "qid=" + test.testId)
                        bundle.putInt("bundleId", bundleId)
                        bundle.putBoolean("isInfinity", test.isInfinity)
                        val intent2 = Intent(activity, PaymentBaseActivity::class.java)
                        intent2.putExtras(bundle)
                        activity.startActivity(intent2)
                        // The counter rises only after the payment activity has been launched, and
                        // it is saved immediately so the count survives across rows and sessions.
                        adapter.infinityOpenCount++
                        preferences.edit().putInt("infinityOpenCountFormUnattemptedTestExt", adapter.infinityOpenCount).apply()
                    }
                } else {
                    // Passes an empty string as the third argument.
                    AnalyticsUtil.startTest(activity, test.testId, "", test.courseId)
                }
            }

            else -> {
                val homeActivity = owner as HomeActivity
                val bottomSheetDialog = target as BottomSheetDialog
                // flag selects between the external store page and the in-app download tab.
                if (flag) {
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.valmerix")
                        homeActivity.startActivity(intent)
                    } catch (unused: Exception) {
                        // No app could open the store link
                    }
                } else {
                    // Assumes the activity's binding is set; a null binding throws here.
                    val homeBinding = homeActivity.binding!!
                    (homeBinding.homeContent as HomeContentBinding).downloadTab.performClick()
                }
                // Runs in both branches, including when the store launch failed, so the event and
                // the dismissal always follow the click.
                homeActivity.getAnalyticsManager().firebaseAnalytics.logEvent("half_screen_pop_switch_download_click", null)
                bottomSheetDialog.dismiss()
            }
        }
    }
}
