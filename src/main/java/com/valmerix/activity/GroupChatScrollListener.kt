/*
 * Routes callbacks from several unrelated screens through one class, casting the constructor's
 * target to the screen or object each override serves, so a mismatched target fails with
 * ClassCastException at the first callback. Only onValidityChanged and onItemClick(Int, View?)
 * read type; every other override assumes one fixed target kind. State lives on the screens
 * (bindings, lists, analytics, logged-once flags), and this class reads and writes it directly, so
 * renaming such a field there breaks this file. then forwards a Task outcome into a
 * TaskCompletionSource and returns no result of its own.
 */
package com.valmerix.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.preference.PreferenceManager
import com.valmerix.Course.BottomSheetActionListener
import com.valmerix.R
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.callback.ItemClickListener
import com.valmerix.callback.OnLoadMoreListener
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.BottomsheetAttemptedTestBinding
import com.valmerix.databinding.DialogTestLockedBinding
import com.valmerix.fragment.AttemptedTestFragment
import com.valmerix.fragment.ClickHandler
import com.valmerix.fragment.LearnFragment
import com.valmerix.fragment.LockDialogCancelListener
import com.valmerix.fragment.RecommendedTestFragment
import com.valmerix.fragment.TestSeriesClickHandler
import com.valmerix.fragment.UnlockClickListener
import com.valmerix.leaderboardgroupchat.ClassGroupChatFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CommonUtil
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hbb20.CountryCodePicker
import kotlin.jvm.internal.Ref

// One listener shared by several screens; `type` selects the behaviour where an interface is used by more than one of them
class GroupChatScrollListener(private val target: Any, private val type: Int) :
    CountryCodePicker.PhoneNumberValidityChangeListener, ItemClickListener,
    NestedScrollView.OnScrollChangeListener, AttemptedTestAdapter.OnTestClickListener,
    OnLoadMoreListener, CommonDialog.OnCloseListener, Continuation<Any?, Any?> {

    /**
     * Type 0 drives the look of tvSkip on PhoneInputActivity, the view PhoneEditorActionListener
     * clicks on Done; any other type treats target as a Ref.BooleanRef accumulator.
     */
    override fun onValidityChanged(isValid: Boolean) {
        if (type == 0) {
            if (isValid) {
                target as PhoneInputActivity
                target.binding!!.tvSkip.setTextColor(
                    ContextCompat.getColor(
                        target,
                        R.color.white_black
                    )
                )
                target.binding!!.tvSkip.setBackgroundResource(R.drawable.btn_common_rounded_corner_blue_4)
            } else {
                target as PhoneInputActivity
                target.binding!!.tvSkip.setTextColor(
                    ContextCompat.getColor(
                        target,
                        R.color.white_only
                    )
                )
                target.binding!!.tvSkip.setBackgroundResource(R.drawable.btn_common_rounded_corner_grey_4)
            }
        } else {
            target as Ref.BooleanRef
            // The flag can only move from true to false: with element true, a valid report keeps
            // it true, an invalid one makes it false, and no later valid report brings it back.
            target.element = isValid && target.element
        }
    }

    /**
     * Type 3 starts a recommended test, type 4 opens a test-series course or its lock dialog, and
     * every other type opens payment for a bundle; i indexes the matching list on target.
     */
    override fun onItemClick(i: Int, v: View?) {
        when (type) {
            3 -> {
                target as RecommendedTestFragment
                target.firebaseAnalytics.logEvent("LearnScr_headerTestScr_recommended_click", null)
                // An i outside popularTests throws IndexOutOfBoundsException here.
                val test = target.popularTests[i]
                AnalyticsUtil.startTest(target.fragmentActivity, test.quizId, "", test.courseId)
            }
            4 -> {
                target as TestSeriesClickHandler
                // An i of -1 or past the end of filteredCourses does nothing, not even the
                // analytics event.
                if (-1 < i && i < target.fragment.filteredCourses.size) {
                    target.fragment.firebaseAnalytics!!.logEvent("LearnScr_headerPractice_courseApi_click", null)
                    val id: String = target.fragment.filteredCourses[i].courseId
                    val enrolledCourseList: Boolean =
                        CommonUtil.isCourseSubscribed(target.fragment.userCacheManager, id)
                    // A course is gated only when it is marked locked and the cached user data
                    // shows no subscription to its courseId, so a subscribed user opens a locked
                    // course directly.
                    if (target.fragment.filteredCourses[i].isLocked && !enrolledCourseList) {
                        val bundleId: Int = target.fragment.filteredCourses[i].bundleId
                        var str = "Test_hdr_halfScr_popup_locked_view"
                        target.fragment.firebaseAnalytics!!.logEvent(str, null)
                        val view = DialogTestLockedBinding.inflate(LayoutInflater.from(target.fragment.parentActivity!!))
                        view.tvUnlock.setOnClickListener(
                            UnlockClickListener(
                                target.fragment,
                                id,
                                bundleId
                            )
                        )
                        // The message joins access_all_content, the stored catName (empty when
                        // never stored) and infinity_package with single spaces.
                        str = target.fragment.getString(R.string.access_all_content) + " " + target.fragment.preferences!!.getString("catName", "") + ' ' + target.fragment.getString(R.string.infinity_package)
                        view.tvAccessMessage.text = str
                        // The earlier lock dialog is dismissed before the field is overwritten, so
                        // repeated taps don't leave a dialog on screen that nothing refers to any
                        // more.
                        if (target.fragment.lockDialog != null && !target.fragment.parentActivity!!.isFinishing) {
                            target.fragment.lockDialog!!.dismiss()
                        }
                        target.fragment.lockDialog =
                            AlertDialog.Builder(target.fragment.parentActivity!!).setView(view.llLockContainer).setInverseBackgroundForced(false).create()
                        // Colour 0 is fully transparent, so with no dimming and a 20 px inset on
                        // every side only the inflated card shows over the screen.
                        if (null != target.fragment.lockDialog!!.window) {
                            val colorDrawable = ColorDrawable(0)
                            target.fragment.lockDialog!!.window!!.attributes.dimAmount = 0.0f
                            target.fragment.lockDialog!!.window!!.setBackgroundDrawable(
                                InsetDrawable(
                                    colorDrawable,
                                    20
                                )
                            )
                        }
                        target.fragment.lockDialog!!.setOnCancelListener(
                            LockDialogCancelListener(
                                target.fragment
                            )
                        )
                        // Showing a dialog for a finishing or destroyed activity fails, so in that
                        // case the dialog is built and stored but never shown.
                        if (!target.fragment.parentActivity!!.isFinishing && !target.fragment.parentActivity!!.isDestroyed()) {
                            // Outside taps can't cancel it, so LockDialogCancelListener runs only
                            // on other cancels such as the back key.
                            target.fragment.lockDialog!!.setCanceledOnTouchOutside(false)
                            target.fragment.lockDialog!!.show()
                        }
                    } else {
                        // Unlocked or subscribed courses open HeaderSingleViewActivity fixed to
                        // the TEST type, carrying the course and the fragment's category details.
                        target.fragment.startActivity(
                            Intent(
                                target.fragment.requireContext(),
                                HeaderSingleViewActivity::class.java
                            ).putExtra("courseID", target.fragment.filteredCourses[i].courseId)
                                .putExtra("Title", target.fragment.filteredCourses[i].title)
                                .putExtra("TYPE", "TEST").putExtra("SubTitle", "All Tests")
                                .putExtra(
                                    "isActiveSubscriptionOfCourseID",
                                    target.fragment.isActiveSubscriptionOfCourse
                                )
                                .putExtra("CAT_NAME", target.fragment.categoryName)
                                .putExtra("CAT_ID", target.fragment.categoryId)
                                .putExtra("CAT_IMAGE", target.fragment.categoryImage)
                        )
                    }
                }
            }
            else -> {
                target as MyPurchasesActivityK
                // Offline taps return before any list is read, so no payment screen starts without
                // a connection.
                if (!CommonUtil.isNetworkConnected(target)) {
                    androidx.compose.foundation.gestures.H.W(target)
                    return
                }
                // The payment screen gets the activity's category, the tapped bundle and courseId
                // 0.
                val bundle = Bundle()
                bundle.putString("catId", target.catId)
                bundle.putString("catName", target.catName)
                // An empty bundleId becomes 0; otherwise it must parse as an Int, e.g. 12 stays
                // 12, and a non-numeric value throws NumberFormatException.
                bundle.putInt(
                    "bundleId",
                    if (target.bundleList[i].bundleId.isNotEmpty()) target.bundleList[i].bundleId.toInt() else 0
                )
                bundle.putString("courseId", "0")
                val intent = Intent(target, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                target.startActivity(intent)
            }
        }
    }

    override fun onLoadMore() {
        target as ClassGroupChatFragment
        // An empty messages list makes the last-index read throw; the catch only prints it, so no
        // load starts in that case.
        try {
            // A null item stands for the loading row at the end of the list
            if (target.messages[target.messages.size - 1] != null) {
                // Checking the last item first keeps repeated load-more calls from stacking
                // several loading rows.
                target.messages.add(null)
                // The insert is announced after the add so the adapter's position matches the new
                // last index.
                target.adapter.notifyItemInserted(target.messages.size - 1)
            }
            // The next page is requested whenever the last item could be read, whether or not a
            // loading row was already present.
            target.loadGroupChatMessages()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a bottom sheet for an attempted test with attempt-again and result actions, then logs
     * the click whenever the fragment is attached, even when the index was ignored.
     */
    override fun onItemClick(i: Int) {
        target as AttemptedTestFragment
        // Offline taps return before anything else, so neither the sheet nor the analytics event
        // happens without a connection.
        if (!CommonUtil.isNetworkConnected(target.requireActivity())) {
            androidx.compose.foundation.gestures.H.W(target.requireActivity())
            return
        }
        // The sheet needs an attached fragment and an index inside testList; -1 or a past-the-end
        // index skips it.
        if (target.activity != null && i != -1 && i < target.testList.size) {
            val test = target.testList[i]
            val preferences = PreferenceManager.getDefaultSharedPreferences(target.requireActivity())
            // Both category values default to the string 0 when never stored and go unchanged to
            // the attempt-again action.
            val catId = preferences.getString("catId", "0")
            val catName = preferences.getString("catName", "0")
            val bottomSheetDialog = BottomSheetDialog(target.requireActivity(), R.style.AppBottomSheetDialogTheme3)
            val sheetBinding = BottomsheetAttemptedTestBinding.inflate(target.layoutInflater)
            bottomSheetDialog.setContentView(sheetBinding.root)
            // Passing 0 for all four drawables removes the icons from the attempt-again row.
            if (target.hideAttemptIcon) {
                sheetBinding.attemptAgainView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            sheetBinding.attemptAgainView.setOnClickListener(
                BottomSheetActionListener(
                    bottomSheetDialog,
                    test,
                    target,
                    catId,
                    catName,
                    1
                )
            )
            sheetBinding.resultView.setOnClickListener(ClickHandler(bottomSheetDialog, target, test, 0))
            // Any exception from showing the sheet is swallowed, so a sheet that can't be shown
            // fails silently.
            try {
                if (!target.requireActivity().isFinishing && !target.requireActivity()
                        .isDestroyed()
                ) {
                    bottomSheetDialog.show()
                }
            } catch (e: Exception) {
            }
        }
        if (target.activity != null) {
            target.firebaseAnalytics!!.logEvent("Profile_MyActivity_attempted_click", null)
        }
    }

    /**
     * Logs scroll-depth milestones, then logs each tracked section the first time any part of it
     * is on screen; flags on the fragment keep each event to a single send while they stay set.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        target as LearnFragment
        // Percent of the maximum scroll offset (child height minus view height), e.g. scrollY 600
        // of a 2000 px child in a 400 px view gives 37.5, which logs the 25 milestone. Content no
        // taller than the view divides by zero.
        val scrollPer = ((scrollY.toDouble()) / (v.getChildAt(0).height - v.height)) * 100
        // The else-if chain logs at most one milestone per callback and picks by the current band
        // only: a jump from 10 straight to 60 logs 50, and 25 is logged only if a later callback
        // lands between 25 and 50.
        if (scrollPer >= 25 && scrollPer < 50 && !target.isScrolled25Logged) {
            target.firebaseAnalytics.logEvent("Learn_Screen_25_Scroll", null)
            target.isScrolled25Logged = true
        } else if (scrollPer >= 50 && scrollPer < 100 && !target.isScrolled50Logged) {
            target.firebaseAnalytics.logEvent("Learn_Screen_50_Scroll", null)
            target.isScrolled50Logged = true
        } else if (scrollPer == 100.0 && !target.isScrolled100Logged) {
            target.firebaseAnalytics.logEvent("Learn_Screen_100_Scroll", null)
            target.isScrolled100Logged = true
        }

        // Each getLocalVisibleRect call below overwrites r with that view's own visible part and
        // returns whether any of it is on screen, so one Rect serves every check.
        val r = Rect()
        target.binding.nestedScrollView.getHitRect(r)
        if (target.binding.layoutConnectBlock.llConnectBlock.getLocalVisibleRect(r)) {
            if (target.isConnectBlockViewLogged.not()) {
                target.isConnectBlockViewLogged = true
                target.firebaseAnalytics.logEvent("Learn_Cnct_block_view", null)
            }
        }

        if (target.binding.llRecentViewed.getLocalVisibleRect(r)) {
            if (target.isRecentViewedLogged.not()) {
                target.isRecentViewedLogged = true
                target.firebaseAnalytics.logEvent("Learn_Screen_RecentViewed_Visibl", null)
            }
        }

        if (target.binding.layoutScheduleCall.llScheduleCall.getLocalVisibleRect(r)) {
            if (target.isScheduleCallViewLogged.not()) {
                target.isScheduleCallViewLogged = true
                target.firebaseAnalytics.logEvent("Sub_scheduleCall_popup_view", null)
            }
        }

        if (target.binding.layoutWatermarkFooter.llWatermarkFooter.getLocalVisibleRect(r)) {
            if (target.isWatermarkFooterLogged.not()) {
                target.firebaseAnalytics.logEvent("LearnScr_Watermark_Footer", null)
                target.isWatermarkFooterLogged = true
            }
        }
        if (target.binding.layoutWebsitePromo.rlWebsitePromo.getLocalVisibleRect(r)) {
            if (target.isWebsitePromoViewLogged.not()) {
                target.firebaseAnalytics.logEvent("LearnScr_website_pr_view", null)
                target.isWebsitePromoViewLogged = true
            }
        }
        // This section only sets its flag; no analytics event is sent for it.
        if (target.binding.trackedBlockView.getLocalVisibleRect(r)) {
            if (target.isTrackedBlockVisible.not()) {
                target.isTrackedBlockVisible = true
            }
        }
        if (target.llInviteFriend.getLocalVisibleRect(r)) {
            if (target.isInviteFriendViewLogged.not()) {
                target.isInviteFriendViewLogged = true
                target.firebaseAnalytics.logEvent("LearnScr_invite_friend_view", null)
            }
        }
        if (target.binding.llStreaks.getLocalVisibleRect(r)) {
            if (target.isStreaksViewLogged.not()) {
                target.isStreaksViewLogged = true
                target.firebaseAnalytics.logEvent("LearnScr_streaks_view", null)
            }
        }
        if (target.binding.layoutStreakProgress.cvStreakProgress.getLocalVisibleRect(r)) {
            if (target.isStreakProgressViewLogged.not()) {
                target.isStreakProgressViewLogged = true
                target.firebaseAnalytics.logEvent("LearnScr_streak_progress_view", null)
            }
        }
        if (target.binding.llOtherOptions.getLocalVisibleRect(r)) {
            if (target.isOtherOptionsViewLogged.not()) {
                target.isOtherOptionsViewLogged = true
                target.firebaseAnalytics.logEvent("LearnScr_other_options_view", null)
            }
        }
        if (target.binding.layoutEmoney.cvEmoney.getLocalVisibleRect(r)) {
            if (target.isEmoneyViewLogged.not()) {
                target.firebaseAnalytics.logEvent("LearnScr_Emoney_view", null)
                target.isEmoneyViewLogged = true
            }
        }
        if (target.binding.layoutImproveWeakness.llImproveWeakness.getLocalVisibleRect(r)) {
            if (target.isImproveWeaknessViewLogged.not()) {
                target.firebaseAnalytics.logEvent("LearnScr_improve_weakness_view", null)
                target.isImproveWeaknessViewLogged = true
            }
        }
    }

    /**
     * Closing the dialog finishes the whole profile activity.
     */
    override fun onClose() {
        target as NewCompProfileActivity
        target.finish()
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Hands the task's outcome to the source: its result, its exception, or a cancellation
        // exception.
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            // The trySet calls leave an already completed source unchanged instead of throwing, so
            // a late outcome is dropped.
            source.trySetResult(task.result)
        } else if (task.exception != null) {
            source.trySetException(task.exception!!)
        } else {
            source.trySetException(java.util.concurrent.CancellationException())
        }
        // The continuation's own task resolves to null; the outcome is read from the source's
        // task.
        return null
    }
}
