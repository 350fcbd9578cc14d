/*
 * Handles button clicks for several bottom sheets and screens through one View.OnClickListener,
 * with caseId picking the branch that runs. Each constructor stores three untyped references, and
 * onClick casts owner, firstArg and extra back to the types its branch expects, so a caller must
 * pass the combination that matches its caseId. A branch either opens a payment screen with a
 * Bundle of extras, or builds CommonParams and enqueues an asynchronous network call whose
 * callback object handles the response, or finishes the screen. Most branches also log a
 * FirebaseAnalytics event alongside the action.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.compose.foundation.gestures.H
import androidx.preference.PreferenceManager
import com.valmerix.R
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.callback.ClickCallback
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.BottomsheetSupportDialogBinding
import com.valmerix.datamodels.ContentItem2
import com.valmerix.payment.ui.FeedbackCallback
import com.valmerix.fragment.LearnFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.UnAttemptedTestFragment
import com.valmerix.home.HomeActivity
import com.valmerix.home.SupportFeedbackCallback
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.SignOutCallback
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

class MultiClickListener: View.OnClickListener {

    /**
     * The three references carry no types here; what each must be depends on caseId, and a
     * mismatch throws ClassCastException when onClick casts it.
     */
    @JvmField val firstArg: Any?
    @JvmField val owner: Any?
    @JvmField val extra: Any?
    // Selects which click handler runs; values outside 0..6 run the banner ad handler
    @JvmField val caseId: Int


    /**
     * Takes extra as a Serializable, which fits branches whose extra is a String or a data item,
     * while firstArg stays untyped so it can be a String or a dialog.
     */
    constructor(owner: Any?, firstArg: Any?, extra: Serializable?, caseId: Int) {
        this.caseId = caseId
        this.owner = owner
        this.firstArg = firstArg
        this.extra = extra
    }

    /**
     * Fits branches whose extra is a binding, fragment or activity and whose firstArg is the
     * dialog; the parameter order puts extra before firstArg, unlike the first constructor.
     */
    constructor(owner: Any?, extra: Any?, firstArg: BottomSheetDialog, caseId: Int) {
        this.caseId = caseId
        this.owner = owner
        this.extra = extra
        this.firstArg = firstArg
    }


    /**
     * Fixes caseId to 6, the sign-out branch, with extra carrying the phone number later handed to
     * logoutUser.
     */
    constructor(firstArg:BottomSheetDialog, owner: Activity, extra:String) {
        this.caseId = 6
        this.firstArg = firstArg
        this.owner = owner
        this.extra = extra
    }


    /**
     * Each branch casts its arguments before doing any work, so a wrongly typed argument fails
     * before anything is sent, logged or dismissed.
     */
    override fun onClick(view: View?) {
        if (caseId !in 0..6) {
            var mLearningBottomAdsListener = owner as ClickCallback
            var activity = extra as Activity
            var bottomSheetDialog = firstArg as BottomSheetDialog
            // Forwards the link of CommonUtil.itemObjectBottom to the callback; when that item is
            // null, the callback gets null and the analytics Type below is null as well.
            mLearningBottomAdsListener.onClick(CommonUtil.itemObjectBottom?.link)
            var id: String? = CommonUtil.itemObjectBottom?.type
            CommonUtil.setPaymentSource(activity,"Learn Tab Banner Ad")

            val bundle = Bundle()
            bundle.putString("Type", id)
            FirebaseAnalytics.getInstance(activity).logEvent("LearnTab_banner_ad_click", bundle)

            // Skips the dismissal when the activity is already finishing.
            if(!activity.isFinishing)
                bottomSheetDialog.dismiss()

        }
        else if (caseId == 0) {
            var course_ = owner as CourseActivity
            var bottomSheetDialog = firstArg as BottomSheetDialog
            var itemobj = extra as ContentItem2

            // Without connectivity the dialog stays open and H.W is called with the activity; with
            // connectivity the dialog is closed before either the subscribed or the payment path
            // runs.
            if (!CommonUtil.isInternetAvailable(course_)) {
                H.W(course_)
            } else {
                bottomSheetDialog.dismiss()
                // Only an explicit true counts as subscribed; false or a null value sends the user
                // to the payment screen instead.
                if (course_.viewModel.isSubscribed.value == true) {
                    val quizId = itemobj.quizId
                    val attempt = itemobj.guid

                    // subjectId and courseId both take the view model's courseId; they are only
                    // logged and passed to OneTimeAttemptResolver, while the request itself
                    // carries token, apiKey and quizId.
                    val subjectId: String? = course_.viewModel.courseId
                    val courseId: String? = course_.viewModel.courseId
                    val params = CommonParams.Builder()
                    params.add(course_.userCache?.token, "token")
                    params.add("YOUR_API_KEY", "apiKey")
                    params.add(quizId, "quizId")
                    val commonParams = CommonParams(params)
                    Log.e(
                        "test__apicallcheckonet",
                        quizId + "__" + subjectId + "__" + courseId
                    )

                    val call = RestClient.getApiService()?.checkForOneTimeAttempt(commonParams.map)
                    // OneTimeAttemptResolver receives the item's guid as the attempt, the ids and
                    // the serialized params, and handles the checkForOneTimeAttempt response.
                    call!!.enqueue(
                        OneTimeAttemptResolver(
                            course_,
                            attempt,
                            subjectId,
                            courseId,
                            quizId,
                            commonParams.toString()
                        )
                    )
                } else {
                    CommonUtil.setPaymentSource(course_, "Attempted Tests attempt again")

                    val bundle = Bundle()
                    bundle.putString("courseId", course_.viewModel.courseId)
                    bundle.putString("source", "Attempted Tests")
                    bundle.putString("id", "qid=" + itemobj.quizId)
                    bundle.putInt("bundleId", course_.bundleId)
                    // A null isInfinity value is sent as true.
                    bundle.putBoolean(
                        "isInfinity",
                        course_.viewModel.isInfinity.value ?: true
                    )
                    bundle.putString("loader", "Attempt Again \nFeature of StudyNest Infinity Package")
                    bundle.putBoolean("loader_icon_Invisible", true)
                    val monthlyPlanIntent =
                        Intent(course_, PaymentBaseActivity::class.java)
                    monthlyPlanIntent.putExtras(bundle)
                    // Request code 200 identifies this launch when the result comes back to the
                    // activity's onActivityResult.
                    course_.startActivityForResult(monthlyPlanIntent, 200)
                }
            }
        }

        else if (caseId == 1) {
            // firstArg and extra carry the category id and name; courseId is sent as the literal
            // "0".
            var learnFragment =owner as LearnFragment
            var catId: String = firstArg as String
            var catName: String =extra as String

            val bundle = Bundle()
            bundle.putString("catId", catId)
            bundle.putString("catName", catName)
            bundle.putString("courseId", "0")
            bundle.putString("source", "StudyNest Pricing Learn Tab")

            // Opens SubscriptionPaymentActivity_Depricated without setting a payment source,
            // whereas branches 0 and 4 set one and open PaymentBaseActivity.
            val monthlyPlanIntent = Intent(
                learnFragment.activity,
                SubscriptionPaymentActivity_Depricated::class.java
            )
            monthlyPlanIntent.putExtras(bundle)
            learnFragment.startActivity(monthlyPlanIntent)
            learnFragment.firebaseAnalytics.logEvent("Learn_PerMonthPricing_click", null)
        }

        else if(caseId == 2){
            val btnSubmit = owner as BottomsheetSupportDialogBinding
            val mFragment = extra as LearnFragmentNew
            val bottomSheetDialog = firstArg as BottomSheetDialog
            // userInput is cast to EditText so the typed feedback can be read.
            val userInputDialogEditText: EditText = btnSubmit.userInput as EditText

            // A detached fragment does nothing. Blank input (whitespace only) shows the toast and
            // sends nothing.
            if (!mFragment.isAdded) return
            if (userInputDialogEditText.text.toString().trim().isEmpty()) {
                Toast.makeText(mFragment.mContext, mFragment.getString(R.string.please_give_feedback), Toast.LENGTH_SHORT).show()
            } else {
                mFragment.homeViewModel.firebaseAnalytics.logEvent("Support_Popup_Submit", null)

                var networkOperator = ""
                var simOperator: String?
                var countryCodeValue: String?
                val manager = mFragment.requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                if (manager != null) {
                    networkOperator = manager.networkOperatorName
                    simOperator = manager.simOperatorName
                    countryCodeValue = manager.networkCountryIso
                    // SIM operator and country code are stored in AppConstants as shared state;
                    // they are not part of this request.
                    AppConstants.simOperatorName = simOperator
                    AppConstants.networkCountryIso = countryCodeValue
                }


                val networkMode = CommonUtil.getConnectionMode(mFragment.requireActivity())
                // Builds one text line such as "Model: M Manufacturer: F Brand: B App Version:
                // 5.2.7_sat Android Version: 14 CarrierName: Op Mode: <connection mode>".
                val deviceInfo =
                    "Model: " + Build.MODEL + " Manufacturer: " + Build.MANUFACTURER + " Brand: " + Build.BRAND + " App Version: 5.2.7_sat" + " Android Version: " + Build.VERSION.RELEASE + " CarrierName: " + networkOperator+ " Mode: " + networkMode

                val params = CommonParams.Builder()
                params.add("YOUR_API_KEY", "apiKey")
                params.add("SIDEBAR_SUPPORT", "screen_name")
                params.add(mFragment.homeViewModel.getUserData()?.token, "token")
                // The message is trimmed again so surrounding spaces are not sent; rating and
                // appVersion are fixed values.
                params.add(userInputDialogEditText.text.toString().trim(), "message")
                params.add(1, "rating")
                params.add(deviceInfo, "deviceInfo")
                params.add(527, "appVersion")
                val commonParams = CommonParams(params)

                val call = RestClient.getApiService()?.sendFeedback(commonParams.map)

                // The dialog is not dismissed here; it goes to FeedbackCallback together with the
                // fragment and its activity.
                call!!.enqueue(
                    FeedbackCallback(
                        bottomSheetDialog,
                        mFragment,
                        mFragment.requireActivity(),
                        commonParams.toString()
                    )
                )
            }
        }
        else if(caseId == 3){
            val learnFragmentNew = owner as LearnFragmentNew
            val popUpName = extra as String
            val bottomSheetDialog = firstArg as BottomSheetDialog
            // A detached fragment does nothing, since requireActivity would throw
            // IllegalStateException then.
            if(learnFragmentNew.isAdded) {
                val bundle = Bundle()
                bundle.putString("type", popUpName)
                learnFragmentNew.homeViewModel.firebaseAnalytics.logEvent("Act_checklist_Exitpop_quit", bundle)
                // Dismisses the dialog only if it is showing, then finishes the hosting activity,
                // so quitting ends the whole screen and not only the popup.
                if (bottomSheetDialog.isShowing)
                    bottomSheetDialog.dismiss()
                learnFragmentNew.requireActivity().finish()
            }
        }
        else if(caseId == 4){
            val fragment = owner as UnAttemptedTestFragment
            val catId: String = firstArg as String
            val catName: String =extra as String
            // parentActivity serves as context for both the payment source and the Intent.
            val course_ = fragment.parentActivity

            CommonUtil.setPaymentSource(course_, "LearnTab Header Test")
            val bundle = Bundle()
            bundle.putString("catId", catId)
            bundle.putString("catName", catName)
            bundle.putString("courseId", "0")
            bundle.putString("source", "LearnTab Header Test")
            // The header ad text is read from the binding and sent both as an Intent extra and as
            // the analytics Ad_Text parameter; binding must be non-null at this point.
            bundle.putString("ad_text", fragment.binding!!.infinityAdLayout.tvAdText.text.toString())
            val monthlyPlanIntent = Intent(fragment.parentActivity, PaymentBaseActivity::class.java)
            monthlyPlanIntent.putExtras(bundle)
            fragment.startActivity(monthlyPlanIntent)
            val bundle1 = Bundle()
            bundle1.putString("Ad_Text", fragment.binding!!.infinityAdLayout.tvAdText.text.toString())
            fragment.firebaseAnalytics!!.logEvent("LearnScr_headerTestScr_Infinity_Ad_click", bundle1)
        }
        else if (caseId == 5) {

            // Sends the same feedback request as branch 2 but is hosted by HomeActivity: there is
            // no attachment check, the TelephonyManager is cast as non-null, and
            // SupportFeedbackCallback gets the activity and dialog.
            val btnSubmit = owner as BottomsheetSupportDialogBinding
            val activity = extra as HomeActivity
            val bottomSheetDialog = firstArg as BottomSheetDialog
            val userInputDialogEditText: EditText = btnSubmit.userInput as EditText

            if (userInputDialogEditText.text.toString().trim().isEmpty()) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.please_give_feedback),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                activity.homeViewModel.firebaseAnalytics.logEvent("Support_Popup_Submit", null)
                val manager =
                    activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val networkOperator = manager.networkOperatorName
                val simOperator = manager.simOperatorName
                val countryCodeValue = manager.networkCountryIso

                AppConstants.simOperatorName = simOperator
                AppConstants.networkCountryIso = countryCodeValue
                val networkMode = CommonUtil.getConnectionMode(activity)
                val deviceInfo =
                    "Model: " + Build.MODEL + " Manufacturer: " + Build.MANUFACTURER + " Brand: " + Build.BRAND + " App Version: 5.2.7_sat" + " Android Version: " + Build.VERSION.RELEASE + " CarrierName: " + networkOperator+ " Mode: " + networkMode

                val params = CommonParams.Builder()
                params.add("YOUR_API_KEY", "apiKey")
                params.add("SIDEBAR_SUPPORT", "screen_name")
                params.add(activity.homeViewModel.getUserData()?.token, "token")
                params.add(userInputDialogEditText.text.toString().trim(), "message")
                params.add(1, "rating")
                params.add(deviceInfo, "deviceInfo")
                params.add(527, "appVersion")
                val commonParams = CommonParams(params)

                val call = RestClient.getApiService()?.sendFeedback(commonParams.map)
                call!!.enqueue(
                    SupportFeedbackCallback(
                        activity,
                        bottomSheetDialog,
                        commonParams.toString()
                    )
                )
            }
        }
        else if(caseId == 6) {
            val courseActivity = owner as Activity
            val bottomSheetDialog  = firstArg as BottomSheetDialog
            val phoneNumber = extra as String
            // The dialog is closed before the sign-out request is built.
            bottomSheetDialog.dismiss()
            val manager =
                courseActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkOperator = manager.networkOperatorName
            val networkMode = CommonUtil.getConnectionMode(courseActivity)

            val userCacheManager = UserCacheManager(courseActivity)
            val preferences = PreferenceManager.getDefaultSharedPreferences(courseActivity)
            val params = CommonParams.Builder()
            params.add(userCacheManager.token, "token")
            params.add("YOUR_API_KEY", "apiKey")
            // androidId is the stored AndroidAdvertiserId preference, or an empty string when it
            // is absent.
            params.add(preferences?.getString("AndroidAdvertiserId", ""), "androidId")
            params.add(Build.VERSION.RELEASE, "androidVersion")
            params.add("5.2.7_sat", "appVersion")
            params.add(networkOperator, "carrierName")
            params.add(networkMode, "connectionMode")
            params.add(Build.BRAND, "brand")
            params.add(Build.MODEL, "model")
            params.add(Build.MANUFACTURER, "manufacturer")
            val commonParams = CommonParams(params)
            val call = RestClient.getApiService()?.signOut(commonParams.map)
            call!!.enqueue(
                SignOutCallback(
                    courseActivity,
                    "SignOut",
                    commonParams.toString()
                )
            )

            // logoutUser runs right after enqueue rather than from the response, so the local
            // logout does not wait for the sign-out call to finish.
            CommonUtil.logoutUser(courseActivity, phoneNumber)
        }
    }
}
