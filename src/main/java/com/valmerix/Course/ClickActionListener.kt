/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor stores a
 * target object and an integer case, and onClick casts the target to the type that case expects,
 * then runs that screen's action. Most branches read state from the target to fill a Bundle and
 * start an activity, send a request built with CommonParams through RestClient, or dismiss or
 * finish the target. Every branch uses an unchecked `as` cast, so a target that does not match its
 * caseIndex throws ClassCastException at click time, not at construction. Any caseIndex other than
 * 0 to 17 falls to the else branch.
 */
package com.valmerix.Course

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.gestures.H
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.activity.StudyActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.fragment.LearnFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.MyActivityFragment
import com.valmerix.fragment.RecommendedCourseFragment
import com.valmerix.fragment.RecommendedTestFragment
import com.valmerix.leaderboardgroupchat.AttachTestActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.AddToSavedCallback
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.SavedListCallback
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.AppDialogs
import com.valmerix.util.CommonUtil
import com.google.android.material.textfield.TextInputLayout
import com.payu.commonui.view.customViews.c
import com.payu.custombrowser.Bank
import kotlinx.coroutines.launch

// Shared click listener: caseIndex selects which screen's handler runs on the target.
class ClickActionListener(@JvmField val target: Any, @JvmField val caseIndex: Int) : View.OnClickListener {
    /**
     * The clicked view is passed on only by cases 1, 2, 13 and 14. Case 13 asserts it is non-null
     * with !!, so a null view throws there.
     */
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                val subCourseActivity = target as SubCourseActivity
                // The buy-now event is logged before the connectivity check, so it is recorded
                // even when the device is offline.
                subCourseActivity.viewModel.firebaseAnalytics.logEvent("SubCourseScr_buyNow_btn_click", null)
                val bundleId = subCourseActivity.bundleId
                // When offline, only H.W is called with the activity, and no intent is started.
                if (!CommonUtil.isInternetAvailable(subCourseActivity.currentActivity)) {
                    H.W(subCourseActivity.currentActivity)
                } else {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(subCourseActivity.currentActivity)
                    val bundle = Bundle()
                    // catId and catName come from the default shared preferences, with "0" as the
                    // value when either key is unset.
                    bundle.putString("catId", preferences.getString("catId", "0"))
                    bundle.putString("catName", preferences.getString("catName", "0"))
                    bundle.putInt("bundleId", bundleId)
                    // The isInfinity LiveData can hold null before its first value arrives. In
                    // that case false is sent.
                    bundle.putBoolean("isInfinity", subCourseActivity.viewModel.isInfinity.value ?: false)
                    bundle.putString("courseId", subCourseActivity.viewModel.courseId)
                    val intent = Intent(subCourseActivity.currentActivity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    // The intent's flags are set only when REORDER_TASKS is granted. The
                    // assignment replaces any flags the intent already carried instead of adding
                    // to them.
                    if (ContextCompat.checkSelfPermission(
                            subCourseActivity.currentActivity,
                            "android.permission.REORDER_TASKS"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        intent.flags = 131072
                    }
                    subCourseActivity.startActivity(intent)
                    // This second event is logged only after startActivity has been called, so it
                    // never fires on the offline path.
                    subCourseActivity.viewModel.firebaseAnalytics.logEvent("PackageScr_BuyPackage", null)
                }
            }
            1 -> ContentDisplayActivity.handleViewClick(target as ContentDisplayActivity, view)
            // Unlike case 1, the target here is a Ref.ObjectRef wrapper, not the activity itself.
            2 -> ContentDisplayActivity.handleRefClick(target as kotlin.jvm.internal.Ref.ObjectRef<*>, view)
            3 -> {
                val headerActivity = target as HeaderSingleViewActivity
                // Selecting "all" and deselecting "other" together keeps one filter active.
                // Clearing filterEmpty and showPrice before notifyDataSetChanged makes the redraw
                // use these settings. The !! on contentAdapter and firebaseAnalytics throws if
                // either is still null.
                headerActivity.binding.otherFilter.isSelected = false
                headerActivity.binding.allFilter.isSelected = true
                headerActivity.contentAdapter!!.filterEmpty = false
                headerActivity.showPrice = false
                headerActivity.contentAdapter!!.notifyDataSetChanged()
                headerActivity.firebaseAnalytics!!.logEvent("LearnScr_header_all_fltr", null)
            }
            4 -> {
                val studyActivity = target as StudyActivity
                studyActivity.finish()
            }
            5 -> {
                val myFragment = target as MyActivityFragment
                if (
                    !CommonUtil.isInternetAvailable(myFragment.requireActivity())
                ) H.W(
                    myFragment.requireActivity()
                )
                else {
                    // currentPage is increased before the request is built, so a fragment on page
                    // 1 asks for page 2 on this click.
                    myFragment.currentPage += 1
                    myFragment.binding!!.progressBar.setVisibility(View.VISIBLE)
                    val builder = CommonParams.Builder()
                    // CommonParams.Builder.add takes the value first and the parameter name
                    // second.
                    builder.add("YOUR_API_KEY", "apiKey")
                    builder.add(myFragment.SPrefs!!.userId, "UserId")
                    builder.add(myFragment.currentPage, "page")
                    builder.add(myFragment.SPrefs!!.token, "token")
                    val params = CommonParams(builder)
                    val myActivityViewModel = myFragment.myActivityViewModel
                    val map = params.map
                    // loadMyActivity runs in viewModelScope, so the request is tied to the view
                    // model's lifetime rather than the fragment's.
                    myActivityViewModel.viewModelScope.launch {
                        myActivityViewModel.loadMyActivity(map)
                    }
                    // Results reach onLoadMyActivity through LiveData, and only while the
                    // fragment's view lifecycle is active.
                    myFragment.myActivityViewModel.myActivityData.observe(
                        myFragment.viewLifecycleOwner
                    ) { result ->
                        myFragment.onLoadMyActivity(
                            result
                        )
                    }
                }
            }
            6 -> {
                val learnFragment = target as LearnFragment
                learnFragment.firebaseAnalytics.logEvent("LearnScr_renew_ad_click", null)
                CommonUtil.recordSource(learnFragment.activity, "Learn Tab Renew Reminder")
                val bundle = Bundle()
                // Renewal ids are used only when renewCatId is non-empty. Otherwise the fragment's
                // own catId is sent and bundleId is left out.
                if (!TextUtils.isEmpty(learnFragment.renewCatId)) {
                    try {
                        // If renewBundleId does not parse as an integer, for example "abc", the
                        // exception is swallowed. bundleId is then missing, but catId is still
                        // set.
                        bundle.putInt("bundleId", Integer.valueOf(learnFragment.renewBundleId))
                    } catch (e: Exception) {
                    }
                    bundle.putString("catId", learnFragment.renewCatId)
                } else {
                    bundle.putString("catId", learnFragment.catId)
                }
                bundle.putString("catName", learnFragment.catName)
                bundle.putString("courseId", "0")
                bundle.putString("source", "Learn Tab Renew Reminder")
                // ad_text is read from the renew banner's title as it is shown at click time.
                bundle.putString("ad_text", learnFragment.binding.renewAdLayout.title.text.toString())
                val intent =
                    Intent(learnFragment.activity, SubscriptionPaymentActivity_Depricated::class.java)
                intent.putExtras(bundle)
                learnFragment.startActivity(intent)
            }
            7 -> {
                val dialogListener = target as LearnFragment.DialogListener
                // The target is the dialog listener, so the popup is reached through the fragment
                // it holds in outer.
                val learnFragment2 = dialogListener.outer
                learnFragment2.popupDialog.dismiss()
            }
            8 -> {
                val learnFragmentNew = target as LearnFragmentNew
                learnFragmentNew.learnViewModel.firebaseAnalytics.logEvent("Sub_courses_viewmore_click", null)
                // The list expands only when the adapter exists, the course list is non-null and
                // includedCourseSize is above zero. Otherwise only the first analytics event is
                // logged.
                if (learnFragmentNew.includedCoursesAdapter != null && learnFragmentNew.learnViewModel.includedCourses != null && learnFragmentNew.learnViewModel.includedCourseSize > 0) {
                    learnFragmentNew.binding.llInfinityOptions.cvViewAll.visibility = View.GONE
                    learnFragmentNew.learnViewModel.bindInfinityOption!!.cvViewLessCourses.visibility =
                        View.VISIBLE
                    // Setting count to the full size, for example 12, lets the adapter show all 12
                    // courses. At the same time, "view all" is hidden and "view less" is shown.
                    learnFragmentNew.includedCoursesAdapter!!.count =
                        learnFragmentNew.learnViewModel.includedCourseSize
                    learnFragmentNew.includedCoursesAdapter!!.notifyDataSetChanged()
                    learnFragmentNew.learnViewModel.firebaseAnalytics.logEvent("Sub_view_more_btn", null)
                }
            }
            9 -> {
                val recommendedCourseFragment = target as RecommendedCourseFragment
                CommonUtil.recordSource(recommendedCourseFragment.activity, "LearnTab Header Course")
                val bundle2 = Bundle()
                // Unlike case 0, the category comes from the fragment's defaults and courseId is
                // fixed at "0".
                bundle2.putString("catId", recommendedCourseFragment.defaultCategoryId)
                bundle2.putString("catName", recommendedCourseFragment.defaultCategoryName)
                bundle2.putString("courseId", "0")
                bundle2.putString("source", "Learn Tab Header Course")
                bundle2.putString(
                    "ad_text",
                    (recommendedCourseFragment.binding.llAllShare as com.valmerix.databinding.BannerAdBinding).title.text.toString()
                )
                val intent2 =
                    Intent(recommendedCourseFragment.activity, PaymentBaseActivity::class.java)
                intent2.putExtras(bundle2)
                if (ContextCompat.checkSelfPermission(
                        recommendedCourseFragment.activity!!,
                        "android.permission.REORDER_TASKS"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    intent2.flags = 131072
                }
                recommendedCourseFragment.startActivity(intent2)
                val bundle3 = Bundle()
                androidx.activity.b.l((recommendedCourseFragment.binding.llAllShare as com.valmerix.databinding.BannerAdBinding).title, bundle3, "Ad_Text")
                recommendedCourseFragment.firebaseAnalytics.logEvent(
                    "LearnScr_headerCourseScr_Infinity_Ad_c",
                    bundle3
                )
            }
            10 -> {
                val recommendedTestFragment = target as RecommendedTestFragment
                // prepareRecommendations runs before loadOldRecommendations, both on the main
                // thread that delivers the click.
                recommendedTestFragment.prepareRecommendations()
                recommendedTestFragment.loadOldRecommendations()
            }
            11 -> {
                val upgradeInfyDialog = target as androidx.appcompat.app.AlertDialog
                upgradeInfyDialog.dismiss()
            }
            12 -> {
                val attachTestActivity = target as AttachTestActivity
                attachTestActivity.finish()
            }
            13 -> {
                val paymentOtherOptionActivity = target as PaymentOtherOptionActivity
                // selectedMethod is set before the branch, so both the immediate-payment path and
                // the request path see "PayPal".
                paymentOtherOptionActivity.disableButtonClick(view!!)
                paymentOtherOptionActivity.selectedMethod = "PayPal"
                // When isReady is true, payment starts at once with the stored options and the
                // view model's selected plan, and onPaymentMethodChosen follows.
                if (paymentOtherOptionActivity.isReady) {
                    paymentOtherOptionActivity.firebaseAnalytics!!.logEvent("PayScr_Others_paypal", null)
                    paymentOtherOptionActivity.startPayment(
                        paymentOtherOptionActivity.paymentOptions,
                        paymentOtherOptionActivity.viewModel.selectedPlan
                    )
                    paymentOtherOptionActivity.viewModel
                    paymentOtherOptionActivity.onPaymentMethodChosen()
                } else {
                    // When isReady is false, the progress dialog and requestPayment(0) happen only
                    // if validateUser returns true. Otherwise nothing further runs after the
                    // button is disabled.
                    if (CommonUtil.validateUser(
                            paymentOtherOptionActivity.sharedPreferences,
                            paymentOtherOptionActivity.userCacheManager,
                            paymentOtherOptionActivity
                        )
                    ) {
                        ProgressDialogHelper.showProgress(paymentOtherOptionActivity)
                        paymentOtherOptionActivity.requestPayment(0)
                    }
                }
            }
            14 -> AnalysisFragNewKot.onLevelPopupClick2(target as AnalysisFragNewKot, view)
            15 -> {
                val flashCardActivityNew = target as FlashCardActivityNew
                flashCardActivityNew.analytics.logEvent("FlashCard_save_to_reviselater", null)
                // The save dialog is dismissed before either request, and isSaved decides between
                // removing the card and adding it.
                flashCardActivityNew.saveDialog.dismiss()
                if (flashCardActivityNew.isSaved) {
                    // The remove request carries the same four parameters as the add request,
                    // including Type 1.
                    val builder2 = CommonParams.Builder()
                    builder2.add(flashCardActivityNew.userCacheManager.token, "token")
                    builder2.add("YOUR_API_KEY", "apiKey")
                    builder2.add(flashCardActivityNew.contentId, "ContentId")
                    builder2.add(1, "Type")
                    val params2 = CommonParams(builder2)
                    // The callback receives the params' string form along with the activity.
                    RestClient.getApiService().removeFromSavedList(params2.map)
                        .enqueue(SavedListCallback(flashCardActivityNew, params2.toString()))
                } else {
                    // appContext is assigned even when contentId turns out to be empty and no
                    // request is sent.
                    AppDialogs.appContext = flashCardActivityNew
                    val ivSavedList = flashCardActivityNew.binding.vPagerFlashCard
                    // An empty or null contentId skips the add request entirely.
                    if (!TextUtils.isEmpty(flashCardActivityNew.contentId)) {
                        val builder3 = CommonParams.Builder()
                        builder3.add(flashCardActivityNew.userCacheManager.token, "token")
                        builder3.add("YOUR_API_KEY", "apiKey")
                        builder3.add(flashCardActivityNew.contentId, "ContentId")
                        builder3.add(1, "Type")
                        val params3 = CommonParams(builder3)
                        RestClient.getApiService().addToSavedList(params3.map)
                            .enqueue(AddToSavedCallback(flashCardActivityNew, ivSavedList, params3.toString()))
                    }
                }
            }
            // callOnClick runs mainButton's attached listener directly, without the press feedback
            // or accessibility event that performClick would produce.
            16 -> (target as MyPurchasesActivityK).binding.mainButton.callOnClick()
            // The text field's end icon (its action), through the field's own icon.
            17 -> (target as TextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)?.performClick()
            else -> {
                val roundedCornerBottomSheet = target as c
                // dismissAllowingStateLoss does not throw when the sheet's host has already saved
                // its state.
                roundedCornerBottomSheet.roundedCornerBottomSheet.dismissAllowingStateLoss()
                // Only when k is true is h replaced by the cancellation text. Otherwise the
                // earlier h is kept.
                if (roundedCornerBottomSheet.k) {
                    roundedCornerBottomSheet.h =
                        roundedCornerBottomSheet.etCancellationDetails.text.toString()
                }
                val callback = roundedCornerBottomSheet.i
                // Bank.Y is called only when i is non-null, and a null h is passed as an empty
                // string.
                if (callback != null) {
                    Bank.Y(
                        callback.target as Bank,
                        roundedCornerBottomSheet.h ?: ""
                    )
                }
                // The radio group is emptied last, after any value needed from the sheet has been
                // read.
                roundedCornerBottomSheet.radioGroup.removeAllViews()
            }
        }
    }


}
