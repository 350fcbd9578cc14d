/*
 * A single click listener that several screens share. The integer given at construction picks one
 * branch of onClick, and the two untyped arguments are cast to whatever that branch expects, so a
 * wrong pairing fails with a ClassCastException only when the view is clicked. Branches change
 * dialog state directly, start another activity with extras, or hand off to methods on the
 * activity, fragment or adapter passed in. Several branches use a dialog held by the host with !!,
 * so they assume it is non-null. The payment-failure branch picks a retry path from label text and
 * may start a background network request whose result returns on the main thread.
 */
package com.valmerix.Course

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.adapter.ChildItemAdapter
import com.valmerix.adapter.CourseAdapter
import com.valmerix.adapter.CourseInfoCallback
import com.valmerix.adapter.DiscussAdapter
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.databinding.ContentDisplayOptionsBinding
import com.valmerix.databinding.CourseOptionsBottomSheetBinding
import com.valmerix.databinding.DialogApplyInviteBinding
import com.valmerix.databinding.DialogFeedbackNewBinding
import com.valmerix.databinding.DialogTextSizeBinding
import com.valmerix.databinding.LayoutPaymentFailureDialogBinding
import com.valmerix.databinding.PlannerBottomSheetBinding
import com.valmerix.databinding.PlannerDaysBottomSheetBinding
import com.valmerix.datamodels.ClassInfoFromLinkModel
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Discuss
import com.valmerix.datamodels.PaytmPaymentResponse
import com.valmerix.home.HomeActivity
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PaytmPaymentCallback
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.FeedbackHelper
import com.valmerix.util.LinkUtil
import com.valmerix.utilsk.ContentOpener
import com.valmerix.viewmodels.CourseInfoViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.Call

/**
 * Click listener shared by several screens; [caseIndex] selects the action
 * and [firstArg] / [secondArg] carry the objects that action works on.
 */
class CourseClickHandler(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : View.OnClickListener {

    /**
     * This constructor is for the planner-instructions button. It fixes case 1 and puts the
     * binding first and the activity second, which is the order the casts in that branch expect.
     */
    constructor(activity: CourseActivity, binding: PlannerBottomSheetBinding) : this(1, binding, activity)

    override fun onClick(view: View) {
        when (caseIndex) {
            // Swaps the options list for a shimmer placeholder, then adds or removes the course.
            // The label text decides which: "Remove" passes false, and any other text passes true.
            // Throws if courseOptionsDialog is null.
            0 -> {
                val bindingDialog = firstArg as CourseOptionsBottomSheetBinding
                val activity = secondArg as CourseActivity
                (bindingDialog.recyclerView as RecyclerView).visibility = View.GONE
                val shimmerLayout = bindingDialog.shimmerLayout as ShimmerFrameLayout
                shimmerLayout.visibility = View.VISIBLE
                shimmerLayout.startShimmer()
                if (bindingDialog.tvAction.text.toString() == "Remove") {
                    activity.addRemoveCourse(false, bindingDialog, activity, activity.courseOptionsDialog!!)
                } else {
                    activity.addRemoveCourse(true, bindingDialog, activity, activity.courseOptionsDialog!!)
                }
            }
            1 -> {
                val activity = secondArg as CourseActivity
                val btmSheetBinding = firstArg as PlannerBottomSheetBinding
                activity.viewModel.firebaseAnalytics.logEvent("CourseScr_plannerIntroOkay", null)
                // apply writes the flag asynchronously, but reads in this process already see
                // true, so the instructions are not shown again.
                activity.viewModel.defaultPreferences.edit().putBoolean("PlannerInstructionsShown", true).apply()
                btmSheetBinding.layoutInstructions.visibility = View.GONE
                btmSheetBinding.layoutPlanner.visibility = View.VISIBLE
            }
            // Toggles day 7 in the caller's own set, which this listener changes in place.
            2 -> {
                val btmSheetBinding = firstArg as PlannerDaysBottomSheetBinding
                @Suppress("UNCHECKED_CAST")
                val calenderDays = secondArg as HashSet<Int>
                val checked = (btmSheetBinding.cbDay7 as CheckBox).isChecked
                val day = 7
                if (checked) {
                    // Picking a single day switches off the "all days" option
                    val cbAllDays = btmSheetBinding.cbAllDays as CheckBox
                    // Whatever the set held under all-days is cleared first, so ticking day 7
                    // while all-days is checked leaves exactly {7}.
                    if (cbAllDays.isChecked) {
                        calenderDays.clear()
                        cbAllDays.isChecked = false
                    }
                    calenderDays.add(day)
                } else {
                    // Removing a day that is not in the set leaves the set unchanged.
                    calenderDays.remove(day)
                }
            }
            3 -> {
                val context: Context = secondArg as LoadUrlActivity
                val link = firstArg as String?
                if (!TextUtils.isEmpty(link) && link != null && link.startsWith("http", true)) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } else {
                    Toast.makeText(context, link, Toast.LENGTH_SHORT).show()
                }
            }
            // Opens the payment screen with the bundle, category and course identifiers and a
            // fixed source label, then dismisses the upgrade sheet.
            4 -> {
                val activity = firstArg as SubCourseActivity
                val bds = secondArg as BottomSheetDialog
                val bundle = Bundle()
                bundle.putInt("bundleId", activity.bundleId)
                bundle.putString("catName", activity.viewModel.catName)
                bundle.putString("courseId", activity.viewModel.courseId)
                bundle.putString("source", "Dynamic Test Screen")
                FirebaseAnalytics.getInstance(activity.activityContext).logEvent("PrctRev_atmpt_instr_upgrd", null)
                val intent = Intent(activity.activityContext, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                bds.dismiss()
            }
            // Cases 5 and 6 only unpack the two arguments and pass them, with the clicked view, to
            // static handlers on ContentDisplayActivity.
            5 -> {
                ContentDisplayActivity.onUpgradeSheetClick(
                    firstArg as ContentDisplayActivity,
                    secondArg as BottomSheetDialog,
                    view
                )
            }
            // The first argument is a Ref.ObjectRef holder, so the handler and whoever created the
            // holder share its element.
            6 -> {
                ContentDisplayActivity.onOptionsClick(
                    firstArg as kotlin.jvm.internal.Ref.ObjectRef<*>,
                    secondArg as ContentDisplayOptionsBinding,
                    view
                )
            }
            // Closes the dialog and ends the screen with RESULT_OK, which is the result an
            // activity that started this one for a result receives.
            7 -> {
                val activity: Activity = firstArg as SubCourseActivity
                (secondArg as Dialog).dismiss()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            // Each click builds a new view model for this course and observes its live data with
            // the adapter's lifecycle owner. Updates reach CourseInfoCallback only while that
            // owner is at least started, and the observer is removed when the owner is destroyed.
            8 -> {
                val adapter = firstArg as CourseAdapter
                val courseItem = secondArg as Course
                val viewModel = CourseInfoViewModel(adapter.context, courseItem.courseId)
                val liveData = viewModel.courseLiveData
                val callback = CourseInfoCallback(adapter, courseItem, viewModel)
                val observer = CourseAdapter.CourseInfoObserver(callback)
                liveData.observe(adapter.lifecycleOwner, observer)
            }
            9 -> {
                val adapter = firstArg as DiscussAdapter
                val activity = adapter.activity
                // Offline clicks stop here: no analytics event is logged and nothing is opened.
                if (!CommonUtil.isInternetAvailable(activity)) {
                    androidx.compose.foundation.gestures.H.W(activity)
                } else {
                    FirebaseAnalytics.getInstance(activity).logEvent("Discuss_category_update_click", null)
                    val item = secondArg as Discuss
                    // A non-empty content type routes to content. Otherwise the update type
                    // decides between a plain link and a link opened by target id.
                    if (!TextUtils.isEmpty(item.contentType)) {
                        // Type f is compared case-sensitively and opened by ContentOpener from the
                        // link. p and t, in either case, open DocViewerActivity, and every other
                        // type opens ContentDisplayActivity, keyed by the content id.
                        if (item.contentType == "f") {
                            ContentOpener.openContent(activity, item.contentType.toString(), item.link)
                        } else {
                            val bundle = Bundle()
                            bundle.putLong("conId", item.contentId)
                            bundle.putString("contentType", item.contentType)
                            bundle.putString("click_src", "Discuss Tab")
                            bundle.putString("click_src_name", "Discuss Tab")
                            var intent = Intent(activity, ContentDisplayActivity::class.java)
                            if (item.contentType.equals("p", ignoreCase = true) ||
                                item.contentType.equals("t", ignoreCase = true)
                            ) {
                                intent = Intent(activity, DocViewerActivity::class.java)
                            }
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                        // Runs for every non-empty content type, after whichever screen was
                        // opened.
                        CommonUtil.trackContentClick(activity, "Discuss Tab", item.contentType)
                    } else if (item.updateType != 12 && item.updateType != 44) {
                        if (!TextUtils.isEmpty(item.link) && item.updateType != 12) {
                            LinkUtil.openLink(activity, item.link)
                        }
                    } else {
                        // Update types 12 and 44 reach this line, and their link is passed on even
                        // when empty, unlike the branch above.
                        LinkUtil.openLinkWithId(activity, item.targetId, "", item.link)
                    }
                }
            }
            // Forwards the wrapped item and the clicked view to the adapter's item listener.
            10 -> {
                (firstArg as ChildItemAdapter).itemClickListener.onItemClick(
                    (secondArg as ChildItemAdapter.ChildModel).item,
                    view
                )
            }
            // Resets text size to zoom 100 with the "(Default)" label. Progress 1 is written to
            // both the seek bar and the activity so they agree, and applyTextSize is called last,
            // after all of these are set.
            11 -> {
                val activity = firstArg as DocViewerActivity
                val dialogBinding = secondArg as DialogTextSizeBinding
                activity.textZoom = 100
                (dialogBinding.tvTextSizeLabel as TextView).text = "(Default)"
                (dialogBinding.seekBarTextSize as SeekBar).progress = 1
                activity.textSizeProgress = 1
                activity.mContVModel.firebaseAnalytics.logEvent("DocScr_txt_size_reset", null)
                activity.applyTextSize()
            }
            12 -> {
                val dialogApplyInviteBinding = firstArg as DialogApplyInviteBinding
                val activity = secondArg as HomeActivity
                // Whitespace is trimmed first, so an entry of only spaces counts as empty and the
                // click does nothing.
                val inviteCode = (dialogApplyInviteBinding.etInviteCode as EditText).text.toString().trim()
                if (!TextUtils.isEmpty(inviteCode)) {
                    // Offline, the code is not applied. Online, it is applied with true as the
                    // second argument.
                    if (!CommonUtil.isInternetAvailable(activity)) {
                        androidx.compose.foundation.gestures.H.W(activity)
                    } else {
                        activity.applyInviteCode(inviteCode, true)
                    }
                }
            }
            13 -> {
                val activity = firstArg as HomeActivity
                val classInfoFromLinkModel = secondArg as ClassInfoFromLinkModel
                // Throws if classInviteDialog is null. Otherwise the dialog is dismissed before
                // the class group screen opens with the class id, invite link and name.
                activity.classInviteDialog!!.dismiss()
                val intent = Intent(activity, LeaderBoardGroupActivity::class.java)
                intent.putExtra("classId", classInfoFromLinkModel.classId)
                intent.putExtra("classInviteLink", classInfoFromLinkModel.classInviteLink)
                intent.putExtra("ClassGroupName", classInfoFromLinkModel.className)
                intent.putExtra("is_from_home_to_leaderboard", true)
                // Request code 55 is what HomeActivity receives back with the result when the
                // group screen finishes.
                activity.startActivityForResult(intent, 55)
            }
            // Retries payment with the option named on the failure dialog, matched ignoring case.
            // The dialog is dismissed first and must be non-null.
            14 -> {
                val fragment = firstArg as PlansPurchaseFragment
                val failureBinding = secondArg as LayoutPaymentFailureDialogBinding
                fragment.paymentFailureDialog!!.dismiss()
                val tvPaymentOption = failureBinding.tvPaymentOption
                // Only the PhonePe path also sets paymentMode, to 4.
                if (tvPaymentOption.text.toString().equals("PhonePe", ignoreCase = true)) {
                    fragment.paymentMode = 4
                    fragment.selectedOption = "PhonePe"
                    fragment.startPhonePePayment()
                } else if (tvPaymentOption.text.toString().equals("UPI", ignoreCase = true)) {
                    fragment.selectedOption = "UPI"
                    fragment.startUpiPayment()
                } else if (tvPaymentOption.text.toString().equals("Paytm", ignoreCase = true)) {
                    fragment.selectedOption = "Paytm"
                    // Refreshes the cached user from the cache manager before the session check
                    // reads it.
                    fragment.viewModel.cachedUser = fragment.userCacheManager!!.cachedUser
                    if (CommonUtil.verifyUserSession(
                            fragment.viewModel.defaultPreferences,
                            fragment.userCacheManager,
                            fragment.requireActivity()
                        )
                    ) {
                        val data = fragment.viewModel.paymentData
                        // The ?. chain makes missing payment data or a missing gateway compare
                        // unequal to 8, so those cases take the SDK request below. Only a Paytm
                        // gateway value of 8 goes to startGatewayPayment(6).
                        if (data?.defaultPaymentGateway?.paytmGateway == 8) {
                            fragment.startGatewayPayment(6)
                        } else {
                            // Builds the request parameters from the user cache, course, category,
                            // purchase type, referral and gift fields. Content type and content id
                            // are sent as empty strings.
                            val builder = CommonParams.Builder()
                            androidx.appcompat.view.menu.d.r(
                                fragment.userCacheManager, builder, "token", "apiKey",
                                "YOUR_API_KEY"
                            )
                            builder.add(fragment.viewModel.courseId, "CourseId")
                            builder.add("", "contentType")
                            builder.add("", "ContentId")
                            builder.add(fragment.viewModel.catId, "CatId")
                            builder.add(fragment.viewModel.catName, "CatName")
                            builder.add(fragment.viewModel.purchasedType, "PurchasedType")
                            builder.add(fragment.viewModel.referralCode, "ReferralCode")
                            builder.add(fragment.giftName, "GiftName")
                            builder.add(fragment.giftEmail, "GiftEmail")
                            builder.add(fragment.giftPhone, "GiftPhn")
                            val params = androidx.appcompat.widget.N.b(
                                fragment.viewModel.bundleId, builder, "bundleId", builder
                            )
                            // The request runs on the io scheduler, and its result is delivered on
                            // the main thread to PaytmPaymentCallback. That callback also receives
                            // the fragment, the activity and a text form of the parameters.
                            val call: io.reactivex.rxjava3.core.Observable<PaytmPaymentResponse> = RestClient.getApiService().paytmSdkPayment(params.map)
                            val activity = fragment.requireActivity()
                            val paramsText = params.toString()
                            call.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(PaytmPaymentCallback(fragment, activity, paramsText))
                        }
                    }
                } else if (tvPaymentOption.text.toString().equals("Debit/Credit Card", ignoreCase = true)) {
                    fragment.selectedOption = "Debit/Credit Card"
                    fragment.viewModel.cachedUser = fragment.userCacheManager!!.cachedUser
                    val data = fragment.viewModel.paymentData
                    if (data != null) {
                        val gateway = data.defaultPaymentGateway
                        if (gateway != null) {
                            val cardGateway = gateway.cardGateway
                            // Only card gateway 8 checks the session, shows a progress dialog and
                            // calls startGatewayPayment(0). Null payment data, a null gateway or
                            // any other value, such as 3, goes straight to startCardPayment(0)
                            // without a session check.
                            if (cardGateway != null && cardGateway == 8) {
                                if (CommonUtil.verifyUserSession(
                                        fragment.viewModel.defaultPreferences,
                                        fragment.userCacheManager,
                                        fragment.requireActivity()
                                    )
                                ) {
                                    CustomProgressDialog.show(fragment.requireActivity(), null)
                                    fragment.startGatewayPayment(0)
                                }
                            } else {
                                fragment.startCardPayment(0)
                            }
                        } else {
                            fragment.startCardPayment(0)
                        }
                    } else {
                        fragment.startCardPayment(0)
                    }
                }
                // Logged after every branch, including when the session check fails. If the label
                // matched no option, selectedOption keeps its earlier value.
                val bundle = Bundle()
                bundle.putString("OptionName", fragment.selectedOption)
                fragment.firebaseAnalytics!!.logEvent("Sub_FailPop_Option2", bundle)
            }
            else -> {
                // Every case index not listed above, including negative ones, lands here and hands
                // the feedback binding and activity to FeedbackHelper with 2.
                val dialogFeedbackNewBinding = firstArg as DialogFeedbackNewBinding
                val activity = secondArg as Activity
                FeedbackHelper.handleFeedback(2, activity, dialogFeedbackNewBinding)
            }
        }
    }
}
