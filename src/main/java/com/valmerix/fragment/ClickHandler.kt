/*
 * Serves as one click listener for three separate actions, chosen by type: showing a test's result
 * from a bottom sheet, acting on an app-update popup, and opening the payment screen from an offer
 * popup. The three constructor values are untyped and are cast only when a click arrives, so a
 * wrong combination fails at click time and not at construction. Each branch reads its inputs and
 * starts at most one activity or shows a toast. The update branch can also finish the calling
 * activity.
 */
package com.valmerix.fragment

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.valmerix.R
import com.valmerix.activity.DownloadApkActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.datamodels.AppUpdateData
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.fragment.app.Fragment

/**
 * The value of type decides how first, second and third are cast. 0: dialog, the fragment whose
 * test sheet it is (AttemptedTestFragment, MyActivityFragment), Test. 1: FirebaseAnalytics,
 * AppUpdateData?, Activity. Any other value: Activity, ObjectRef
 * holding a Bundle, SharedPreferences. A mismatch throws ClassCastException.
 */
class ClickHandler(private val first: Any?, private val second: Any?, private val third: Any?, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val bottomSheetDialog: BottomSheetDialog = first as BottomSheetDialog
                val fragment: Fragment = second as Fragment
                val test: Test = third as Test
                // The sheet is dismissed before the activity check, so it closes even when the
                // fragment is detached and nothing else happens.
                bottomSheetDialog.dismiss()
                if (fragment.activity != null) {
                    // Both quiz id and quiz name must be non-empty, or only a toast is shown. An
                    // empty course id is sent as "-1", while the sub-course id and guid are passed
                    // as they are, possibly null.
                    if (!TextUtils.isEmpty(test.getQuizId()) && !TextUtils.isEmpty(test.getQuizName())) {
                        val bundle2 = Bundle()
                        bundle2.putString(
                            "courseId",
                            if (!TextUtils.isEmpty(test.getCourseId())) test.getCourseId() else "-1"
                        )
                        bundle2.putString("subCourseId", test.getSubCourseId())
                        bundle2.putString("quizId", test.getQuizId())
                        bundle2.putString("quizName", test.getQuizName())
                        bundle2.putString("quizGuid", test.getQuizGuid())
                        val intent = Intent(fragment.activity, TestResultActivity::class.java)
                        intent.putExtras(bundle2)
                        fragment.requireActivity().startActivity(intent)
                    } else {
                        Toast.makeText(fragment.activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    }
                }
            }
            1 -> {
                (first as FirebaseAnalytics).logEvent("App_update_popup_click", null)
                val updateData: AppUpdateData? = second as AppUpdateData?
                if (updateData != null) {
                    val activity: Activity = third as Activity
                    // There are three outcomes. A URL containing the store host opens as a view
                    // intent. Any other non-empty URL opens DownloadApkActivity with the APK URL,
                    // not the store URL. An empty URL opens a fixed store listing.
                    if (!TextUtils.isEmpty(updateData.getPlayStoreVersionUrl())) {
                        // Open the store listing
                        if (updateData.getPlayStoreVersionUrl().contains("play.google.com")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            val packageManager = activity.packageManager
                            // For example, a URL exactly equal to the resource string gets
                            // "&referrer=GOTIT" added, while the same URL with extra parameters is
                            // used unchanged.
                            val appstoreStr: String = updateData.getPlayStoreVersionUrl()
                            val valmerix_play_store: Int = R.string.valmerix_play_store
                            // The referrer is appended only when the URL equals the
                            // valmerix_play_store string, ignoring case.
                            intent.data = Uri.parse(if (updateData.getPlayStoreVersionUrl().equals(
                                    activity.getString(valmerix_play_store),
                                    ignoreCase = true
                                )
                            ) "$appstoreStr&referrer=GOTIT" else appstoreStr)
                            // resolveActivity returns null when no installed app handles the view
                            // intent, and a toast is shown instead.
                            if (intent.resolveActivity(packageManager) != null) {
                                activity.startActivity(intent)
                            } else {
                                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                            }
                            // The activity finishes whether or not the intent could be started.
                            activity.finish()
                        } else {
                            // Download the APK inside the app
                            val intent = Intent(activity, DownloadApkActivity::class.java)
                            intent.putExtra("url", updateData.getApkUrl())
                            activity.startActivity(intent)
                            // The current activity finishes right after DownloadApkActivity is
                            // started.
                            activity.finish()
                        }
                    } else {
                        // No update URL given: fall back to the store listing
                        val intent = Intent(Intent.ACTION_VIEW)
                        val packageManager = activity.packageManager
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                        if (intent.resolveActivity(packageManager) != null) {
                            activity.startActivity(intent)
                        } else {
                            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                        }
                        activity.finish()
                    }
                }
            }
            else -> {
                // This branch handles every type other than 0 and 1.
                val activity: Activity = first as Activity
                // ObjectRef is Kotlin's box for a captured mutable local. Its element is read at
                // click time, so the Bundle assigned last is the one used, and a null element
                // makes the cast below throw.
                val bundleRef: kotlin.jvm.internal.Ref.ObjectRef<*> = second as kotlin.jvm.internal.Ref.ObjectRef<*>
                val preferences: SharedPreferences = third as SharedPreferences
                // When canOpenPayment returns false, the activity is handed to H.W and no payment
                // screen is opened.
                if (!CommonUtil.canOpenPayment(activity)) {
                    androidx.compose.foundation.gestures.H.W(activity)
                } else {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                    // The Bundle returned from c.b is extended below and passed as the payment
                    // screen's extras.
                    val bundle = androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.b(firebaseAnalytics, "Popup_halfScr_plans_claim_click", bundleRef.element as android.os.Bundle)
                    // catId and catName fall back to "0" when absent from preferences, and
                    // courseId is always "0".
                    bundle.putString("catId", preferences.getString("catId", "0"))
                    bundle.putString("catName", preferences.getString("catName", "0"))
                    bundle.putString("courseId", "0")
                    bundle.putString("inviteCode", "VALMERIX200")
                    bundle.putString("source", "special offer popup")
                    // selectedPlan is read from CommonUtil when the click happens, not when the
                    // listener is built.
                    bundle.putInt("selectedPlan", CommonUtil.selectedPlan)
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
