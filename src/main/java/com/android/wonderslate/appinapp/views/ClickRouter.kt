/*
 * Routes each click to one branch chosen by the integer kind and casts target and extra to the
 * types that branch expects, so whoever creates the listener must pair each kind with exactly
 * those types or the cast throws when the click happens. Adapter branches call the adapter's click
 * listener with the holder's current position. Payment branches fill a Bundle and start
 * PaymentBaseActivity, and dialog branches dismiss or cancel the dialog they were given. Any kind
 * not listed falls through to feedback submission. The listener keeps no state of its own, and
 * everything it changes lives in target and extra.
 */
package com.android.wonderslate.appinapp.views

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.compose.foundation.gestures.H
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.android.wonderslate.appinapp.data.remote.ApiConfig
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SubCourseActivity__
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.adapter.LatestAdapter
import com.valmerix.adapter.RefreshListener
import com.valmerix.adapter.VideoAdapter
import com.valmerix.databinding.CalendarSheetBinding
import com.valmerix.databinding.PerMonthCostBinding
import com.valmerix.databinding.DialogBinding
import com.valmerix.databinding.RelatedQuestionDialogBinding
import com.valmerix.databinding.DialogFeedbackNewBinding
import com.valmerix.datamodels.StudyPackage
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.util.CommonUtil
import com.valmerix.util.ActiveDialogHolder
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Click listener that runs one of several handlers, chosen by [kind]; [target] and [extra]
 * carry the objects the chosen handler works on.
 */
class ClickRouter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener {

    /**
     * kind is fixed at construction, so each instance runs the same branch on every click; v is
     * passed on to delegated handlers and may be null.
     */
    override fun onClick(v: View?) {
        when (kind) {
            LST_CAL_SHEET -> {
                // The CheckBox has already toggled itself before onClick runs, so isChecked is the
                // new state, and the branch makes the shared set contain the value 6 exactly when
                // txtDone is checked.
                val calendarSheetBinding = target as CalendarSheetBinding
                @Suppress("UNCHECKED_CAST")
                val selectedDates = extra as HashSet<Int>
                val txtDone = calendarSheetBinding.txtDone as CheckBox
                if (txtDone.isChecked) {
                    val calendarSelectedItems = calendarSheetBinding.calendarSelectedItems as CheckBox
                    // The two boxes exclude each other: if calendarSelectedItems was checked, the
                    // set is emptied and that box unchecked first, so {1, 3} becomes {6}.
                    if (calendarSelectedItems.isChecked) {
                        selectedDates.clear()
                        calendarSelectedItems.setChecked(false)
                    }
                    selectedDates.add(6)
                } else {
                    // Unchecking removes only 6 and leaves other values; removing an absent value
                    // does nothing.
                    selectedDates.remove(6)
                }
            }
            LST_AIA_BOOKSHELF_REDIRECT -> {
                val handler = target as AIAActivity.WebInterface
                val activity = handler.outer
                Toast.makeText(activity, "Redirecting to Ebooks Store...", Toast.LENGTH_SHORT).show()
                // The store page is loaded into the web view first, then the dialog is dismissed
                // and the activity finished, so the dialog does not outlive its finishing window.
                activity.webView.loadUrl(ApiConfig.BASE_URL + "appinapp/store")
                val dialog = extra as Dialog
                dialog.dismiss()
                activity.finish()
            }
            LST_WATCHTUBE_TITLE -> {
                // Both content branches only forward their objects to static handlers on
                // ContentDisplayActivity; these casts set the types a caller must supply.
                ContentDisplayActivity.onOptionSheetClick(target as ContentDisplayActivity, extra as BottomSheetDialog, v)
            }
            LST_WATCHTUBE_SOLUTION_IV -> {
                ContentDisplayActivity.onSolutionClick(target as kotlin.jvm.internal.z, extra as RelatedQuestionDialogBinding, v)
            }
            LST_SUBC_SHORTS -> {
                val activity = target as SubCourseActivity__
                val text = extra as String?
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                i.setPackage("com.whatsapp")
                i.putExtra(Intent.EXTRA_TEXT, text)
                try {
                    activity.startActivity(i)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(activity.activityContext, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show()
                }
            }
            LST_SUBP_REDIRECT -> {
                val activity = target as SubscriptionPaymentActivity_Depricated
                // The dialog is touched only while the activity is alive, and a null or hidden
                // dialog is left alone, so repeated clicks after the first dismiss do nothing.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val dialog = extra as Dialog?
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
            LST_XVIDEO -> {
                val adapter = target as VideoAdapter
                val viewHolder = extra as VideoAdapter.ViewHolder
                // adapterPosition is read at click time, so it reflects moves since binding; it
                // can be -1 when the holder has no position, and this branch forwards whatever
                // value it gets.
                adapter.clickListener.onItemClick(viewHolder.adapterPosition, v)
            }
            LST_REFRESH -> {
                val adapter = target as RefreshListener
                val vh = extra as RefreshListener.ViewHolder
                val newPos = vh.adapterPosition
                // The range check drops clicks with no position or after the list shrank; with 5
                // items, positions 0 to 4 pass and 5 does not. selectedPosition is stored before
                // notifyDataSetChanged so rebound rows read the new value, and only then is the
                // listener called.
                if (newPos > -1 && newPos < adapter.items.size) {
                    adapter.selectedPosition = newPos
                    adapter.notifyDataSetChanged()
                    adapter.clickListener.onItemClick(newPos, v)
                }
            }
            LST_LATEST -> {
                val adapter = target as LatestAdapter
                val viewHolder = extra as LatestAdapter.ViewHolder
                adapter.clickListener.onItemClick(viewHolder.adapterPosition, v)
            }
            LST_LFN_MENU -> {
                val fragment = target as LearnFragmentNew
                val item3 = extra as PerMonthCostBinding
                // Without a network connection the activity is handed to H.W and the branch
                // returns before anything is started or logged.
                if (!CommonUtil.Companion.isNetworkConnected(fragment.requireActivity())) {
                    val activity = fragment.requireActivity()
                    H.W(activity)
                    return
                }

                // catId and catName come from the enrolled category in the view model; courseId
                // and source are fixed strings.
                val bundle = Bundle()
                bundle.putString("catId", fragment.learnViewModel.getCatIdEnrolled())
                bundle.putString("catName", fragment.learnViewModel.getCatNameEnrolled())
                bundle.putString("courseId", "0")
                bundle.putString("source", "ValmeRix Pricing Learn Tab")
                val i = Intent(fragment.activity, PaymentBaseActivity::class.java)
                i.putExtras(bundle)
                fragment.startActivity(i)
                // Logging runs after startActivity, and logBannerClick receives the current text
                // of tvPerMonthCost.
                fragment.logBannerClick(item3.tvPerMonthCost.text.toString())
                fragment.learnViewModel.getFirebaseAnalytics().logEvent("Learn_PerMonthPricing_click", null)
            }
            LST_SUBMIT_RATING -> {
                // Here the roles are swapped: target is the dialog's root view and extra is the
                // fragment.
                val fragment = extra as LearnFragmentNew
                val activeDialog = target as View
                val comment = activeDialog.findViewById<TextView>(ViewIds.etComment)
                // trim() removes surrounding whitespace, so a blank comment is submitted as an
                // empty string.
                val feedbackText = comment.text.toString().trim()
                // The layout is hidden and the toast shown before submitRating runs, so neither
                // depends on the submission's outcome.
                fragment.binding.feedbackLayout.visibility = View.GONE
                Toast.makeText(
                    fragment.activity,
                    StringRes.feedback_success_message,
                    Toast.LENGTH_LONG
                ).show()
                fragment.submitRating(fragment.bannerIndex, feedbackText)
            }
            LST_HM_HALFSHEET_SALE -> {
                val activity = target as HomeActivity
                val sheetDialog = extra as BottomSheetDialog
                val b = Bundle()
                b.putString("courseId", "0")
                val pref = activity.homeViewModel.getDefaultPreferences()
                // A null preferences object, a missing key or a non-numeric value all give 0; "42"
                // gives 42 and "abc" gives 0.
                b.putInt("bundleId", pref?.getString("bundleId_primary_cat", "0")?.toIntOrNull() ?: 0)
                activity.homeViewModel.getFirebaseAnalytics().logEvent("half_screen_pop_Special_offer_click", null)
                val intent = Intent(activity, PaymentBaseActivity::class.java)
                intent.putExtras(b)
                activity.startActivity(intent)
                // cancel() also fires any cancel listener set on the sheet, which dismiss() would
                // not.
                sheetDialog.cancel()
            }
            LST_PL_BUY -> {
                val fragment = extra as PlansPurchaseFragment
                val item3 = target as StudyPackage
                // A package with bundleId 0 does nothing on click: no intent and no analytics
                // event.
                if (item3.bundleId != 0) {
                    // catId and catName default to the string "0" when absent; bundleId and
                    // courseId are then added to the same Bundle.
                    val b = bundleOf(
                        "catId" to fragment.viewModel.getDefaultPreferences().getString("catId", "0"),
                        "catName" to fragment.viewModel.getDefaultPreferences().getString("catName", "0")
                    ).also {
                        it.putInt("bundleId", item3.bundleId)
                        it.putString("courseId", "0")
                    }
                    val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
                    intent.putExtras(b)
                    // FLAG_ACTIVITY_REORDER_TO_FRONT is set only when REORDER_TASKS is granted;
                    // with it, an existing PaymentBaseActivity in the task is brought forward
                    // rather than created again.
                    if (ContextCompat.checkSelfPermission(
                            fragment.requireActivity(), Manifest.permission.REORDER_TASKS
                        )
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    fragment.startActivity(intent)
                    // The !! means a null mFirebaseAnalytics throws here, after the payment
                    // activity has already been started.
                    fragment.mFirebaseAnalytics!!.logEvent("PackageScr_BuyPackage", null)
                }
            }
            LST_CREATE_PROFILE -> {
                val activity = target as EditProfileActivityKot
                val dialogCreateProfileBinding = extra as DialogBinding
                val tvName = dialogCreateProfileBinding.tvName as EditText
                val tvPhoneNumber = dialogCreateProfileBinding.tvPhoneNumber as EditText
                val tvEmail = dialogCreateProfileBinding.tvEmail as EditText
                // The validators run in order and && stops at the first failure, so later fields
                // are not checked once one is invalid.
                if (activity.mVal.isValidName(tvName)
                    && activity.mVal.isValidPhone(tvPhoneNumber)
                    && activity.mVal.isValidEmail(tvEmail)
                ) {
                    activity.confirmDialog?.dismiss()
                    activity.analytics?.logEvent("MyProfile_Edit_popup_confirm", null)
                    // trim { it <= ' ' } strips leading and trailing characters up to and
                    // including space, control characters as well as spaces.
                    val strName = tvName.text.toString().trim { it <= ' ' }
                    val strPhone = tvPhoneNumber.text.toString().trim { it <= ' ' }
                    var strEmail = ""
                    // Email is read only when it is not locked; a null currentUser counts as
                    // unlocked because null != true, and otherwise an empty string is passed.
                    if (activity.currentUser?.isEmailLocked() != true) {
                        strEmail = tvEmail.text.toString().trim { it <= ' ' }
                    }

                    activity.updateProfile(strName, strPhone, strEmail, false)
                }
            }
            else -> {
                // Every kind not matched above, including values outside 0 to 13, lands here, with
                // extra as the Activity and target as the binding.
                ActiveDialogHolder.submitFeedback(1, extra as Activity, target as DialogFeedbackNewBinding)
            }
        }
    }

    /**
     * Values 0 to 13 are each used once, but the declaration order does not follow the numbers, as
     * with 10 before 9.
     */
    companion object {
        const val LST_CAL_SHEET = 1
        const val LST_AIA_BOOKSHELF_REDIRECT = 0
        const val LST_WATCHTUBE_TITLE = 2
        const val LST_WATCHTUBE_SOLUTION_IV = 3
        const val LST_SUBC_SHORTS = 4
        const val LST_SUBP_REDIRECT = 5
        const val LST_XVIDEO = 6
        const val LST_REFRESH = 7
        const val LST_LATEST = 8
        const val LST_LFN_MENU = 10
        const val LST_SUBMIT_RATING = 9
        const val LST_HM_HALFSHEET_SALE = 11
        const val LST_PL_BUY = 12
        const val LST_CREATE_PROFILE = 13
    }
}
