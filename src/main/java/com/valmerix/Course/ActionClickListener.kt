/*
 * Routes click events from many screens through one listener: the integer action picks a branch,
 * and the host and payload are cast to whatever that branch expects. Branches update a day
 * selection set, forward clicks to adapter or fragment callbacks, build bundles and start content
 * or payment activities, and open or dismiss bottom sheets and dialogs. The remaining branch
 * handles the notification permission prompt for three activity types. The listener keeps no state
 * of its own; all state it changes lives in the host, the payload or CommonUtil.
 */
package com.valmerix.Course

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SubscriptionPaymentBaseClass
import com.valmerix.adapter.ContentItemAdapter
import com.valmerix.adapter.EnrolledCoursesAdapter
import com.valmerix.adapter.SearchResultsAdapter
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.PlannerDaysBottomSheetBinding
import com.valmerix.databinding.FeedbackDialogBinding2
import com.valmerix.databinding.HomeDrawerBinding
import com.valmerix.databinding.RatingDialogBinding
import com.valmerix.datamodels.CourseItemData
import com.valmerix.datamodels.SearchResultData
import com.valmerix.fragment.BottomSheetClickListener
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.home.FeedbackFieldClickListener
import com.valmerix.home.HomeActivity
import com.valmerix.model.PurchasesData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.util.CommonUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.HashSet

/**
 * Each action value has a fixed pair of host and payload types, so a mismatched pair fails with a
 * ClassCastException only when the view is clicked, not when the listener is built.
 */
class ActionClickListener(val action: Int, val host: Any?, val payload: Any?) : View.OnClickListener {

    // Forwards a content item click to the adapter's callback
    constructor(adapter: ContentItemAdapter, index: Int, item: CourseItemData) : this(4, adapter, item)

    /**
     * Needed because the HashSet<Int> and function-type casts below cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
         when (action) {
            0 -> { // Calendar selection
                val btmSheetBinding = host as PlannerDaysBottomSheetBinding
                // The set is changed in place, so the caller that passed it sees the new selection
                // without any return value.
                val calenderDays = payload as HashSet<Int>
                // A checked week box first clears the whole set if the month box was checked, then
                // adds 1; for example {1, 15} with month checked becomes {1}. Unchecking removes
                // only 1, and adding 1 again to a set that has it changes nothing.
                if ((btmSheetBinding.dWeek as CheckBox).isChecked) {
                    val dMonth = btmSheetBinding.dMonth as CheckBox
                    if (dMonth.isChecked) {
                        calenderDays.clear()
                        dMonth.isChecked = false
                    }
                    calenderDays.add(1)
                } else
                    calenderDays.remove(1)
            }
            1 -> { // Content display view click
                // The view that was clicked is passed on so the activity can act on that exact
                // view.
                ContentDisplayActivity.disableView(host as ContentDisplayActivity, payload as Animation?, v)
            }
            2 -> { // Dismiss dialog
                (host as SubscriptionPaymentBaseClass).apply {
                    // check if the activity is finishing or destroyed
                    if(!this.isFinishing && !this.isDestroyed){
                        (payload as Dialog?)?.takeIf { it.isShowing }?.dismiss()
                    }
                }
            }
            3 -> { // Enrolled course clicks
                (host as EnrolledCoursesAdapter).apply {
                    // The count is capped at 2: the first click takes it from 0 to 1, the second
                    // to 2, and later clicks leave it at 2.
                    if (clickCount < 2) {
                        clickCount += 1
                    }
                    val holder = payload as RecyclerView.ViewHolder
                    // From the second click on, the Lottie view in the grid holder is stopped and
                    // hidden, so a holder of any other type would fail the cast here.
                    if (clickCount == 2) {
                        val gridViewHolder: EnrolledCoursesAdapter.GridViewHolder = holder as EnrolledCoursesAdapter.GridViewHolder
                        val groupNameField = gridViewHolder.binding.groupNameField as LottieAnimationView
                        if (groupNameField.isAnimating) {
                            groupNameField.cancelAnimation()
                        }
                        groupNameField.visibility = View.GONE
                    }

                    // Saved on each click so the cap survives a new adapter reading the same key.
                    prefs.edit().putInt("my_course_list_click_count", clickCount).apply()
                    // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
                    // bound at click time.
                    courseCallback.onCourseClick(holder.adapterPosition, v)
                }
            }
            4 -> { // Handle click for Content clicks
                (host as ContentItemAdapter).apply {
                    callback.onItemClick(payload as CourseItemData)
                }
            }
            5 -> { // Search result clicks
                (host as SearchResultsAdapter).apply {
                    val bundle = Bundle()
                    (payload as SearchResultData).run {
                        // The content id is stored as a Long, so readers of this bundle must use
                        // getLong.
                        bundle.putLong("conId", conId.toLong())
                        bundle.putString("contentType", contentType)
                        bundle.putString("click_src", "Search Content")
                        bundle.putString("click_src_name", "Search")
                        bundle.putInt("bundleId", bundleId)

                        // The target defaults to DocViewerActivity and changes to
                        // ContentDisplayActivity only when contentType is "v" or "c" in any case;
                        // for example "V" opens ContentDisplayActivity and "p" opens
                        // DocViewerActivity.
                        val intent = Intent(activity, DocViewerActivity::class.java)
                        if (contentType.equals("v", true) || contentType.equals("c", true)) {
                            intent.setClass(activity, ContentDisplayActivity::class.java)
                        }
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                        // Logged after the activity is started, with the same source label that
                        // was put in the bundle.
                        CommonUtil.logContentClick(activity, "Search Content", contentType)
                    }
                }
            }
            6 -> { // Extend or renew purchase click
                (host as PurchasesData).apply {
                    // The payload is the callback that receives this purchase; the branch below
                    // passes the same purchase either way.
                    val extendOrRenew = payload as (PurchasesData) -> Unit
                    when {
                        canExtend() -> { // Extend
                            extendOrRenew(this)
                        }
                        else -> { // Renew
                            extendOrRenew(this)
                        }
                    }
                }
            }
            7 -> { // Learn tab renew reminder click
                (host as LearnFragmentNew).apply {
                    learnViewModel.firebaseAnalytics.logEvent("LearnScr_renew_ad_click",null)
                    CommonUtil.logRenewSource(activity, "Learn Tab Renew Reminder")
                    var bundle = Bundle()
                    (payload as PurchasesData).let {
                        // A non-empty bundleId is parsed to Int; text such as "abc" throws, is
                        // printed, and leaves bundleId out of the extras while catId is still
                        // taken from the purchase. An empty bundleId uses the enrolled category id
                        // from the view model.
                        if (!TextUtils.isEmpty(it.bundleId)) {
                            try {
                                bundle.putInt("bundleId", it.bundleId.toInt())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            bundle.putString("catId", it.catId.toString())
                        } else {
                            bundle.putString("catId", learnViewModel.catIdEnrolled)
                        }
                    }
                    bundle.putString("catName", learnViewModel.catNameEnrolled)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "Learn Tab Renew Reminder")
                    // bannerBinding must be set when this click fires, or the non-null assertion
                    // throws.
                    bundle.putString("ad_text", bannerBinding!!.tvRenewText.text.toString())
                    startActivity(Intent(activity, PaymentBaseActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            }
            8 -> { // Need help: report a problem
                (host as HomeActivity).apply {
                    val bottomSheetDialog = payload as BottomSheetDialog
                    homeViewModel.firebaseAnalytics.logEvent("Popup_NeedHelp_Report_click", null)

                    // The help sheet is dismissed before the feedback sheet is built, so the two
                    // are never shown together.
                    bottomSheetDialog.dismiss()
                    // currentActivity must be non-null here; it supplies both the inflater and the
                    // context for the new sheet.
                    var feedbackDialogBinding = FeedbackDialogBinding2.inflate(currentActivity!!.layoutInflater)
                    var bottomSheetDialog1 = BottomSheetDialog(currentActivity!!).apply {
                        setContentView(feedbackDialogBinding.rootView)
                    }

                    // The FAQ link and the submit button each get the new sheet, so either of them
                    // can close it.
                    feedbackDialogBinding.tvCheckFaq.setOnClickListener(
                        DialogActionListener(
                            10,
                            this,
                            bottomSheetDialog1
                        )
                    )
                    (feedbackDialogBinding.etUserInput as View).setOnClickListener(FeedbackFieldClickListener())
                    (feedbackDialogBinding.tvFeedbackSubmit as View).setOnClickListener(
                        BottomSheetClickListener(feedbackDialogBinding,
                            this,
                            bottomSheetDialog1, 1)
                    )
                    // Set before show so the sheet opens fully expanded and not at its peek
                    // height.
                    bottomSheetDialog1.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetDialog1.show()
                }
            }
            9 -> { // WhatsApp Contact Clicks
                (host as PlansPurchaseFragment).apply {
                    val bottomSheetDialog = payload as BottomSheetDialog
                    // Any progress dialog still showing is closed first so it does not stay on top
                    // of the external app.
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    bottomSheetDialog.dismiss()
                    val pm: PackageManager = requireActivity().packageManager
                    val sendIntent = Intent("android.intent.action.VIEW")
                    // TextUtils.isEmpty is true for both null and "", so a missing payment data
                    // object or an empty number falls back to the fixed number.
                    val url = "https://api.whatsapp.com/send?phone=" + if (TextUtils.isEmpty(
                            paymentViewModel.paymentData?.whatsAppNumber
                        )
                    ) "915550100000" else paymentViewModel.paymentData?.whatsAppNumber
                    sendIntent.data = Uri.parse(url)
                    // resolveActivity returns null when no installed app handles the link, and the
                    // user gets a toast in place of a failed startActivity.
                    if (sendIntent.resolveActivity(
                            pm
                        ) == null
                    ) {
                        Toast.makeText(
                            requireActivity(), "Please install WhatsApp to use this",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        startActivity(sendIntent)
                    }
                }
            }
            10 -> { // Edit Profile feedback click
                (host as EditProfileActivityKot).apply {
                    val bottomSheetDialog = payload as BottomSheetDialog
                    // Thanks the user first and then closes the feedback sheet passed as payload.
                    Toast.makeText(
                        this,
                        "Thanks for letting us know.",
                        Toast.LENGTH_LONG
                    ).show()
                    bottomSheetDialog.dismiss()
                }
            }
            11 -> { // Rating Dialog Star Clicks
                val ratingBinding = host as RatingDialogBinding
                val mActivity = payload as Activity
                // The shared selectedRating in CommonUtil is set before the stars are drawn, so
                // later reads of it see 2.0.
                CommonUtil.selectedRating = 2.0F
                CommonUtil.setStars(2.0F, ratingBinding, mActivity)
            }
            else -> { // Notification permission prompt
                // Any action outside 0 to 11, including negative values, reaches this branch.
                val bottomNotification = host as BottomSheetDialog
                val activity = payload as Activity
                if (bottomNotification.isShowing) {
                    bottomNotification.dismiss()
                }
                bottomNotification.dismiss()
                // Activities other than the three listed only get the sheet dismissed.
                when (activity) {
                    is HomeActivity -> activity.run {
                        // POST_NOTIFICATIONS exists only from API 33; on older versions the app
                        // notification settings screen is opened.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // When permission is already granted, the drawer's notification button
                            // is clicked in code so its own handler runs.
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                // Permission is already granted, proceed with notifications
                                (binding!!.tvQuote as HomeDrawerBinding).btnNotification.performClick()
                            } else {
                                // Request the POST_NOTIFICATIONS permission
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                                    // Both rationale outcomes launch the same permission request,
                                    // and the result goes to the activity's launcher.
                                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                } else {
                                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            }
                        } else {
                            val intent: Intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                            startActivity(intent)
                        }
                    }

                    is DocViewerActivity -> activity.run {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Here a granted permission leads to no further action.
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                                // Permission is already granted, proceed with notifications
                            } else {
                                // Request the POST_NOTIFICATIONS permission
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                } else {
                                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            }
                        } else {
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                            // Sends the user to this package's notification settings, where
                            // notifications can be turned on by hand.
                            startActivity(intent)
                        }
                    }

                    is ContentDisplayActivity -> activity.run { checkNotificationPermission() }
                }
            }
        }
    }
}
