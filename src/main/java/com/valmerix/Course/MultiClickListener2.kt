/*
 * Dispatches clicks from many screens through one listener: the integer given at construction
 * picks a branch, and each branch casts the stored target to the one type it expects before acting
 * on it. Most branches start an activity with extras, close a screen or dialog, or build request
 * parameters and enqueue an API call whose callback handles the response. The target must match
 * the type code, since a mismatched pair throws ClassCastException when the view is clicked. Any
 * code not listed, including negative ones, falls through to removing a disclaimer view from an
 * activity.
 */
package com.valmerix.Course

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valmerix.ClickListener
import com.valmerix.NavigationClickListener
import com.valmerix.R
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.DelayedActionRunnable
import com.valmerix.activity.DynamicPopularTestActivity
import com.valmerix.activity.EditTextDialogClickListener
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.activity.SubscriptionDetailsCallback
import com.valmerix.commondialog.DoubleButtonDialog
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.FlashCardBinding
import com.valmerix.databinding.ReferralDialogBinding
import com.valmerix.databinding.SelectPlanBinding
import com.valmerix.fragment.EnrolledCoursesResolver
import com.valmerix.fragment.PaymentInputDialogFragment
import com.valmerix.fragment.QuizScoreFragment
import com.valmerix.fragment.UnAttemptedTestFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.CongratulationScreenActivity
import com.valmerix.ui.gifting.ui.AvailableCouponsCallback
import com.valmerix.ui.gifting.ui.SelectPlanFragment
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [type] selects which action is run on [target].
 */
class MultiClickListener2(private val target: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // Writes 3 into a shared mutable holder so code reading it later sees the choice;
            // ScheduleClickListener reads such a holder at click time, where 3 falls to its last
            // branch and opens the study planner.
            0 -> (target as Ref.IntRef).element = 3
            // Opens RecommendedDocActivity with the recommended flag set, after logging the
            // chat-screen event.
            1 -> (target as AskValmerixAi).run {
                val bundle = Bundle()
                bundle.putBoolean("recommended", true)
                firebaseAnalytics!!.logEvent("AskAI_chatScr_viewDoc", null)
                val intent = Intent(this, RecommendedDocActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            2 -> (target as CategoryCourseActivity).finish()
            // Goes through onBackPressed rather than finish, so any back handling the activity
            // defines still runs.
            3 -> (target as DynamicPopularTestActivity).onBackPressed()
            4 -> (target as PracticeReviseActivity).run {
                firebaseAnalytics!!.logEvent("LearnScr_headerDocVid_ftr_viewPlan_click", null)
                val catname = categoryName
                val catid = categoryId
                // The loading dialog is shown before the request goes out; the call is
                // asynchronous and its result is handled by SubscriptionDetailsCallback, which
                // also receives the category and the parameter string.
                ProgressDialogHelper.show(this, "Loading")
                val builder = CommonParams.Builder()
                androidx.appcompat.view.menu.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
                // Builder.add takes the value first and the key second; bundleid and course are
                // sent empty.
                builder.add(catname, "catname")
                builder.add("", "bundleid")
                builder.add("", "course")
                builder.add(catid, "catid")
                val params = CommonParams(builder)
                RestClient.getApiInterface().getSubscriptionDetails(params.getMap())
                    .enqueue(
                        SubscriptionDetailsCallback(
                            this@run,
                            catid,
                            catname,
                            params.toString()
                        )
                    )
            }
            5 -> (target as DoubleButtonDialog).run {
                // Notifies the positive-button listener before dismissing; either step is skipped
                // silently when the listener or the dialog is null.
                listener?.onPositive()
                dialog?.dismiss()

            }
            6 -> (target as EnrolledCoursesResolver).run {

                // The intent is built against the learn fragment's host activity, while the launch
                // itself goes through the fragment.
                val intent = Intent(
                    this.learnFragment.activity,
                    JoinNewCourseActivity::class.java
                )
                intent.apply {
                    putExtra("show_all_courses", false)
                    putExtra("default_selection", false)
                    putExtra("isFromLeaveActivity", true)
                    // NEW_TASK together with CLEAR_TASK empties the current task before
                    // JoinNewCourseActivity starts, so back does not return to the screens beneath
                    // it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                learnFragment.startActivity(intent)

            }
            7 -> (target as QuizScoreFragment).run {
                analytics.logEvent("TestResultScr_docvid_improve_viewAll", null)
                // A course id counts as usable only when it is non-empty and neither "0" nor "-1";
                // for example courseId "-1" with baseCourseId "12" skips SubCourseActivity and
                // opens the base course, and when neither id is usable the improve card is hidden
                // instead of navigating.
                if (!TextUtils.isEmpty(courseId) && !courseId.equals(
                        "0",
                        ignoreCase = true
                    ) && !courseId.equals("-1", ignoreCase = true)
                ) {
                    val bundle = Bundle()
                    bundle.putString("courseId", courseId)
                    bundle.putString("baseCourseId", baseCourseId)
                    bundle.putBoolean("isInfinity", isInfinity)
                    val intent = Intent(activity, SubCourseActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else if (!TextUtils.isEmpty(baseCourseId) && !baseCourseId.equals(
                        "0",
                        ignoreCase = true
                    ) && !baseCourseId.equals("-1", ignoreCase = true)
                ) {
                    AnalyticsUtil.openCourse(requireActivity(), baseCourseId)
                } else {
                    (binding.improveLayout.cardImprove as CardView).visibility = View.GONE
                }
            }
            8 -> (target as UnAttemptedTestFragment).run {
                val bundle1 = Bundle()
                // Unlike branch 6, this asks JoinNewCourseActivity to show all courses and keeps
                // the current task, adding no intent flags.
                bundle1.putBoolean("default_selection", false)
                bundle1.putBoolean("show_all_courses", true)

                val intent = Intent(parentActivity, JoinNewCourseActivity::class.java)
                intent.putExtras(bundle1)
                startActivity(intent)
            }
            9 -> (target as PaymentInputDialogFragment).run {
                val builder = StringBuilder("sd").append(isValid).append('_')
                val message = errorMessage
                android.support.v4.media.a.n(builder, message, "ccc")
                // A valid entry clears any earlier error first, but the number is submitted and
                // the dialog dismissed only when postData exists with code 0; otherwise the dialog
                // stays open with no error shown.
                if (isValid) {
                    (binding.inputLayout as TextInputLayout).error = ""
                    (binding.inputLayout as TextInputLayout).isErrorEnabled = false
                    val data = postData
                    if (data != null && data.getCode() == 0) {
                        val number = (binding.inputEditText as TextInputEditText).text.toString()
                        listener.onSubmit(number)
                        dismiss()
                        val resultBuilder = StringBuilder("__").append(postData?.getCode()).append("__")
                        android.support.v4.media.a.n(resultBuilder, postData?.getResult(), "ccc")
                    }
                } else {
                    // An invalid entry shows errorMessage on the input layout and keeps the dialog
                    // open.
                    val inputLayout = binding.inputLayout as TextInputLayout
                    inputLayout.error = message
                    inputLayout.isErrorEnabled = true
                }
            }
            // Delegates to AnalysisFragNewKot.onInitViewsClick, passing the clicked view along
            // with the fragment.
            10 -> AnalysisFragNewKot.onInitViewsClick(target as AnalysisFragNewKot, view)
            11 -> (target as FlashCardActivityNew).run {
                // Builds an overflow popup for the flash card screen from layout_flashcardmenu,
                // inflated without a parent because PopupWindow hosts it.
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val binding = inflater.inflate(com.valmerix.R.layout.layout_flashcardmenu, null)
                val tvDownload = binding.findViewById<TextView>(com.valmerix.R.id.saveToReviseLater)
                // Exactly one of the two rows is shown: viewAgain when the screen was opened from
                // revision, saveToReviseLater otherwise.
                if (viewModel.isFromRevise) {
                    tvDownload.visibility = View.GONE
                    binding.findViewById<TextView>(com.valmerix.R.id.viewAgain).visibility =
                        View.VISIBLE
                } else {
                    binding.findViewById<TextView>(com.valmerix.R.id.viewAgain).visibility = View.GONE
                    tvDownload.visibility = View.VISIBLE
                }

                // The save row's icon and text follow isSaved; this event is logged while opening
                // the menu for a card whose isSaved is true.
                if (isSaved) {
                    firebaseAnalytics.logEvent("FlashCardScr_Save_click", null)
                    tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                        com.valmerix.R.drawable.ic_bookmark_saved,
                        0, 0, 0
                    )
                    tvDownload.setText(com.valmerix.R.string.saved_to_my_list)
                } else {
                    isSaved = false
                    tvDownload.text = "Save to Revise Later"
                    tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                        com.valmerix.R.drawable.ic_save_grey,
                        0, 0, 0
                    )

                }

                // The access check runs after the revise branch so its GONE overrides the VISIBLE
                // set there; subCourseId is preferred and courseId is used when it is null.
                val selectedCourseId = subCourseId ?: courseId
                if (!CommonUtil.hasCourseAccess(userCacheManager, selectedCourseId)) {
                    binding.findViewById<TextView>(com.valmerix.R.id.saveToReviseLater).visibility =
                        View.GONE
                }
                binding.findViewById<TextView>(com.valmerix.R.id.saveToReviseLater)
                    .setOnClickListener(ClickActionListener(this, 15))
                binding.findViewById<TextView>(R.id.viewAgain)
                    .setOnClickListener(InfinityAdClickListener(this, 8))
                binding.findViewById<TextView>(R.id.reportProblem)
                    .setOnClickListener(NavigationClickListener(this, 8))
                // The popup is stored in popupWindow, so the screen keeps a reference to it after
                // this click returns.
                popupWindow = PopupWindow(
                    binding,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Outside-touchable plus focusable lets a touch outside the popup close it, and
                // focus moves to the popup while it shows.
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                Log.e(
                    "ooooo",
                    "ppp=" + (viewBinding as FlashCardBinding).ivMenu.y + "__" + (viewBinding as FlashCardBinding).ivMenu.x
                )
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.showAtLocation((viewBinding as FlashCardBinding).ivMenu, Gravity.NO_GRAVITY, 660, 180)
                popupWindow.showAsDropDown((viewBinding as FlashCardBinding).ivMenu)

            }
            12 -> (target as CongratulationScreenActivity).finish()
            13 -> (target as SelectPlanFragment).run {
                // The coupon flow runs only when the coupon label does not contain "Coupon codes";
                // otherwise the click does nothing.
                if (!(viewBinding!! as SelectPlanBinding).tvCoupon.text.toString().contains("Coupon codes")) {
                    // With couponState 1 a referral dialog is shown first, and the code then goes
                    // on to open the coupon sheet as well, so both can appear.
                    if (viewModel.couponState == 1) {
                            val context: Context = requireContext()
                            val dialog = Dialog(context)
                            val binding = ReferralDialogBinding.inflate(this.layoutInflater)
                            dialog.setCancelable(true)
                            dialog.setContentView(binding.root)
                            val apply = ClickListener(dialog, 12)
                            (binding.primaryText as TextView).setOnClickListener(apply)
                            val window: Window = dialog.window!!
                            // ColorDrawable(0) is fully transparent, so only the inflated referral
                            // layout is drawn.
                            window.setBackgroundDrawable(ColorDrawable(0))
                            dialog.show()
                    }
                    // The logged event depends on which view was clicked: tvApplyReferral or any
                    // other view sharing this listener.
                    if (view.id == R.id.tvApplyReferral) {
                        this.firebaseAnalytics.logEvent(
                            "Sub_input_have_a_referral_code",
                            null
                        )
                    } else {
                        this.firebaseAnalytics.logEvent(
                            "Sub_input_have_a_referral_code_end",
                            null
                        )
                    }
                    val bottomSheetDialog =
                        BottomSheetDialog(
                            requireActivity(),
                            R.style.AppBottomSheetDialogTheme3
                        )
                    val bottomSheetView = View.inflate(
                        requireContext(),
                        R.layout.dialog_apply_coupon, null
                    )
                    bottomSheetDialog.setContentView(bottomSheetView)
                    // The sheet opens fully expanded, and the failure message starts hidden.
                    bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    bottomSheetView.findViewById<TextView>(R.id.tvCouponFailMsg).visibility =
                        View.GONE
                    val etCoupon = bottomSheetView.findViewById<EditText>(R.id.etCoupon)
                    val tvOR = bottomSheetView.findViewById<TextView>(R.id.tvOR)
                    val rvCoupons = bottomSheetView.findViewById<RecyclerView>(R.id.rvCoupons)
                    val progressWheel = bottomSheetView.findViewById<ProgressWheel>(
                        R.id.progress_wheel
                    )
                    val tvTotal = bottomSheetView.findViewById<TextView>(R.id.tvTotalAmount)
                    rvCoupons.layoutManager = LinearLayoutManager(requireContext())
                    // DelayedActionRunnable is posted 1000 ms later on the looper of the calling
                    // thread, which for a click is the main thread.
                    Handler(Looper.myLooper()!!).postDelayed(DelayedActionRunnable(2, this, tvTotal), 1000)
                    val builder = CommonParams.Builder()
                    androidx.activity.result.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
                    // The request depends on the plan list already loaded in
                    // viewMorePlansLiveData, whose body supplies the currency type.
                    val model = viewModel.viewMorePlansLiveData.value?.body()
                    builder.add(model!!.currencyType, "currentCurrencyType")
                    val params = CommonParams(builder)
                    // The progress wheel spins before the request is sent;
                    // AvailableCouponsCallback receives the wheel, list and sheet to act on when
                    // the response arrives.
                    progressWheel.visibility =
                        View.VISIBLE
                    progressWheel.spin()
                    RestClient.getApiInterface().getAvailableCoupons(params.getMap())
                        .enqueue(
                            AvailableCouponsCallback(
                                progressWheel,
                                tvOR,
                                rvCoupons,
                                this,
                                bottomSheetDialog,
                                requireActivity(),
                                params.toString()
                            )
                        )

                    // Apply hands the coupon typed into etCoupon, the sheet and this fragment to
                    // EditTextDialogClickListener.
                    bottomSheetView.findViewById<TextView>(R.id.tvApplyCoupon)
                        .setOnClickListener(EditTextDialogClickListener(etCoupon, bottomSheetDialog, this, 4))
                    try {
                        // Showing a dialog for an activity that is finishing or destroyed can
                        // throw a window error, so the state check and the catch keep this click
                        // from crashing the app.
                        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                            bottomSheetDialog.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            14 -> (target as Dialog).dismiss()
            else -> {
                val activity = target as Activity
                // Removes the disclaimer container from its parent; nothing happens when the view
                // is absent or has no parent.
                val disclaimerView = activity.findViewById<View>(R.id.textDisclaimerContainer)
                if (disclaimerView != null) {
                    val group = disclaimerView.parent as ViewGroup?
                    group?.removeView(disclaimerView)
                }
            }
        }
    }
}
