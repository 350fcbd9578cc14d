/*
 * Sends each click to one screen action. The integer passed at construction picks the branch, and
 * the branch casts target to the type it needs, so a mismatched pair throws ClassCastException on
 * the first click. Each branch runs on its own and returns when it finishes, and no state is kept
 * between clicks. Some branches only dismiss or forward a click. Others queue a network request,
 * stop a timer and submit a test, toggle a list filter, build a popup menu, or validate a form
 * before navigating. Each action that needs data reads it from the target's own fields at click
 * time.
 */
package com.valmerix.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.findNavController
import com.valmerix.MenuRes
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapterk.FlashCardAdapter
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.DialogBinding
import com.valmerix.databinding.GiftingDetailsBinding
import com.valmerix.databinding.PaymentCardBinding
import com.valmerix.datamodels.IncorrectQuestionsResponse
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.fragment.TestFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.gifting.ui.AddUserGiftingDetailsFragments
import com.facebook.FacebookButtonBase
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.regex.Pattern
import retrofit2.Call

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class DispatchClickListener(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {
    /**
     * The cast at the start of each branch is the only check made on target.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as AskValmerixAi
                // firebaseAnalytics is nullable, and the !! throws NullPointerException if it is
                // not set by the time of the click.
                activity.firebaseAnalytics!!.logEvent("AskAI_chatScr_ask_ques", null)
                val intent = Intent()
                // The caller gets RESULT_OK with result_key set to false, and finish then closes
                // this screen.
                intent.putExtra("result_key", false)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                return
            }
            1 -> {
                val activity = target as com.valmerix.home.HomeActivity
                activity.appUpdateManager.completeUpdate()
                return
            }
            2 -> {
                val activity = target as MySavedListActivity
                activity.firebaseAnalytics.logEvent("MySavedList_prac_inc_strip_click", null)
                // The progress dialog is shown before the request is queued, and this branch never
                // hides it.
                ProgressDialogHelper.show(activity)
                val builder = CommonParams.Builder()
                // add takes the value first and the key second. userCacheManager is forced with
                // !!, so a null manager throws before any request is built.
                builder.add(activity.userCacheManager!!.getToken(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                val params = CommonParams(builder)
                val allIncorrectQuestions: Call<IncorrectQuestionsResponse> =
                    RestClient.getApiInterface().getAllIncorrectQuestions(params.getMap())
                // The string form of params is captured before enqueue. Retrofit's enqueue returns
                // at once and delivers the response to IncorrectQuestionsCallback later, along
                // with the activity.
                val paramsText = params.toString()
                allIncorrectQuestions.enqueue(IncorrectQuestionsCallback(activity, paramsText))
                return
            }
            3 -> {
                val activity = target as RecommendedDocActivity
                activity.handleClick()
                return
            }
            4 -> {
                val callback = target as SubscriptionPaymentBaseClass.OfferPopupCallback
                // The analytics event is logged before the offer dialog, which is reached through
                // the callback's owner, is dismissed.
                callback.owner.firebaseAnalytics.logEvent("Sub_offer_applied_popup_join_click", null)
                callback.owner.offerAppliedDialog.dismiss()
                return
            }
            5 -> {
                val activity = target as TestActivity
                // The null-checked calls skip a missing submit dialog or timer, and the rest of
                // the submission still runs.
                activity.submitDialog?.dismiss()
                val timer = activity.countDownTimer
                timer?.cancel()
                activity.endTime = System.currentTimeMillis()
                // The elapsed time is endTime minus startTime in milliseconds: a start of 1,000
                // and an end of 61,000 gives 60,000.
                val timetaken: Long = (activity.endTime - activity.startTime)
                activity.firebaseAnalytics.logEvent("TestScr_submitScr_submit_btn_click", null)
                val currPosition: Int = activity.viewPager.currentItem
                // Submits with the "submitting" label, the pager's current page index and the
                // elapsed time.
                activity.submitTest(
                    activity.getString(StringRes.submitting),
                    currPosition,
                    timetaken
                )
                return
            }
            6 -> {
                val adapter = target as FlashCardAdapter
                adapter.analytics.logEvent("FlashCard_question_view", null)
                return
            }
            7 -> {
                val handler = target as CourseSubFragment.CourseSubFragmentHandler
                handler.owner.handleClick()
                return
            }
            8 -> {
                val fragment = target as ExploreCourseFragment
                val bundle = Bundle()
                bundle.putString("catId", fragment.catId)
                bundle.putString("catName", fragment.catName)
                fragment.startActivity(
                    Intent(
                        fragment.activity, CategoryCourseActivity::class.java
                    ).putExtras(bundle)
                )
                return
            }
            9 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
                return
            }
            10 -> {
                val fragment = target as TestFragment
                // The first tap selects Attempted, clears Unattempted and filters the adapter with
                // "1". The next tap clears both, restores the full testList, shows the list and
                // hides the empty view, even when testList is empty.
                if (!fragment.binding.tvAttempted.isSelected()) {
                    fragment.binding.tvAttempted.setSelected(true)
                    fragment.binding.tvUnattempted.setSelected(false)
                    fragment.firebaseAnalytics.logEvent("SubCourse_test_fltr_atmpt_click", null)
                    fragment.testAdapter.filter.filter("1")
                } else {
                    fragment.binding.tvAttempted.setSelected(false)
                    fragment.binding.tvUnattempted.setSelected(false)
                    fragment.testAdapter.updateList(fragment.testList)
                    fragment.binding.rvTests.setVisibility(View.VISIBLE)
                    (fragment.binding.emptyView.llEmpty as LinearLayout).setVisibility(View.GONE)
                }
                return
            }
            11 -> {
                val dialog = target as Dialog
                dialog.dismiss()
                return
            }
            12 -> {
                val fragment = target as AnalysisFragNewKot
                AnalysisFragNewKot.onCreateViewSecondClick2(fragment, v)
                return
            }
            13 -> {
                // performClick goes through the container's normal click path, which includes
                // click sound and accessibility handling along with its listener.
                val binding = target as DialogBinding
                (binding.rlContainer as RelativeLayout).performClick()
                return
            }
            14 -> {
                val activity = target as NewCompProfileActivity
                val popupMenu = PopupMenu(activity, v)
                val inflater = popupMenu.menuInflater
                val menu = popupMenu.menu
                inflater.inflate(MenuRes.menu_profile, menu)
                val blockItem = menu.findItem(ViewIds.action_block)
                // The follow item shows only when isFollowVisible is true.
                menu.findItem(ViewIds.action_follow).setVisible(activity.isFollowVisible)
                activity.userCacheManager.getUserData()
                // Only true counts as not blocked, so a null isNotBlocked shows the unblock title.
                if (activity.isNotBlocked == true) blockItem.setTitle(StringRes.block) else blockItem.setTitle(StringRes.unblock)
                popupMenu.setOnMenuItemClickListener(
                    androidx.compose.ui.graphics.colorspace.r(activity, 6)
                )
                popupMenu.show()
                return
            }
            15 -> {
                val fragment = target as AddUserGiftingDetailsFragments
                FirebaseAnalytics.getInstance(
                    fragment.requireContext()
                ).logEvent("Popup_gift_user_details_proceed_click", null)
                val binding = fragment.binding!! as GiftingDetailsBinding
                // The checks run in order, and only the first failing field gets an error. The
                // empty tests need non-null text, so null text moves on to the next check.
                if (binding.etNameGift.getText() != null && binding.etNameGift.getText()!!.isEmpty()) {
                    binding.filledTextFieldGiftName.setError("Please enter name")
                } else if (binding.etEmailGift.getText() != null && binding.etEmailGift.getText()!!.isEmpty()) {
                    binding.filledTextFieldEmail.setError("Please enter email")
                } else {
                    // The validator has to be initialised before the remaining checks run
                    fragment.validator
                    // When the email text is null, toString gives "null". That fails the email
                    // pattern and shows the valid-email error.
                    if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmailGift.getText().toString())
                            .matches()
                    ) {
                        binding.filledTextFieldEmail.setError("Enter your valid email")
                    } else if (binding.etPhoneGift.getText() != null && binding.etPhoneGift.getText()!!.isEmpty()) {
                        binding.filledTextFieldPhone.setError("Please enter contact number")
                    } else if (!Pattern.compile((Patterns.PHONE.toString()))
                            .matcher(binding.etPhoneGift.getText().toString()).matches()
                    ) {
                        binding.filledTextFieldPhone.setError("Enter your valid mobile number")
                    } else {
                        // The bundle given to navigate stays empty. The gift name, email and phone
                        // reach the next screen through the shared subscriptionViewModel.
                        val bundle = Bundle()
                        fragment.subscriptionViewModel.giftEmail =
                            binding.etEmailGift.getText().toString()
                        fragment.subscriptionViewModel.giftName =
                            binding.etNameGift.getText().toString()
                        fragment.subscriptionViewModel.giftMobile =
                            binding.etPhoneGift.getText().toString()
                        fragment.findNavController().navigate(
                            ViewIds.action_addUserGiftingDetailsFragments_to_selectPlanFragment,
                            bundle
                        )
                    }
                }
                return
            }
            16 -> {
                // callOnClick runs only the pay button's click listener, with no click sound or
                // accessibility event.
                val binding = target as PaymentCardBinding
                (binding.payButton as Button).callOnClick()
                return
            }
            17 -> {
                val button = target as FacebookButtonBase
                // The button's own click: it logs the tap and runs its listener.
                button.callOnClick()
                return
            }
            else -> {
                // Any action outside 0 to 17, including a negative one, lands here.
                // The clear-text icon of a text input layout.
                val layout = target as TextInputLayout
                // editText is null when the layout holds no EditText.
                val editText: EditText? = layout.editText
                // With no edit text nothing happens. Otherwise the text is cleared before the
                // icon's state is refreshed.
                if (editText != null) {
                    editText.getText()?.clear()
                    layout.refreshEndIconDrawableState()
                }
                return
            }
        }
    }
}
