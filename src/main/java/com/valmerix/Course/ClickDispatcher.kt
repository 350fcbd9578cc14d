/*
 * Routes many unrelated click actions through one View.OnClickListener, where the int given at
 * construction picks the action and the untyped target is cast to whatever that action needs. A
 * caller must pair each type code with a target of the matching class, because the cast happens
 * only when the click arrives. Most branches close a screen or dialog, forward the click to
 * another view, or start an activity. The card branch reads four text fields, builds a JSONObject
 * of payment and card options, and hands it to razorpay's validateFields. Two fragment branches
 * toggle a not-viewed filter on their list adapter.
 */
package com.valmerix.Course

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.valmerix.PaymentCardsActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.ErrorActivity
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.TestCourseActivity
import com.valmerix.databinding.PaymentCardBinding
import com.valmerix.databinding.RatingAndShortsBinding
import com.valmerix.fragment.DocumentFragment
import com.valmerix.fragment.RecentDiscussionFragment
import com.valmerix.fragment.ReferEarnBottomSheet
import com.valmerix.fragment.VideoFragment
import com.valmerix.leaderboardgroupchat.AttachContentActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.signin_signup.ui.LoginActivity
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.AnalyticsUtil2
import com.google.android.material.textfield.TextInputEditText
import com.payu.custombrowser.Bank

import kotlin.jvm.internal.Ref

import java.util.Locale

import org.json.JSONObject

/**
 * Every branch casts target, so a mismatched target and type fail with ClassCastException on click
 * rather than at construction; a type outside 0–20 falls to the else branch, which casts target to
 * Bank.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // The safe call makes the click do nothing when the activity's dialog is null.
            0 -> (target as CourseActivity).dialog?.dismiss()
            // Replays the click on leftView, so that view's own listener does the work.
            1 -> (target as RatingAndShortsBinding).leftView.callOnClick()
            2 -> (target as PaymentCardsActivity).apply {
                val cardLayout = binding.cardLayout as PaymentCardBinding
                val cardName = (cardLayout.nameInput as TextInputEditText).text.toString()
                // Spaces typed as digit-group separators are stripped, e.g. "4111 1111 1111 1111"
                // becomes "4111111111111111".
                val cardNumber = (cardLayout.numberInput as TextInputEditText).text.toString().replace(" ", "")
                val expiry = (cardLayout.expiryInput as TextInputEditText).text.toString()
                var expiryMonth = ""
                val expiryYear: String
                // Expiry is entered as month/year
                if (!TextUtils.isEmpty(expiry)) {
                    // Everything before the slash becomes the month and everything after it the
                    // year, e.g. "08/27" gives month "08" and year "27"; an empty expiry leaves
                    // both as "".
                    val slashIndex = expiry.indexOf('/')
                    expiryMonth = expiry.substring(0, slashIndex)
                    expiryYear = expiry.substring(slashIndex + 1)
                } else {
                    expiryYear = ""
                }
                val cvv = (cardLayout.cvvInput as TextInputEditText).text.toString()
                // All four fields must be non-empty; if any one is blank, the click does nothing
                // and shows no message.
                if (!TextUtils.isEmpty(cvv) && !TextUtils.isEmpty(expiry) && !TextUtils.isEmpty(cardName)
                    && !TextUtils.isEmpty(cardNumber)
                ) {
                    // Converts the amount to subunits by multiplying by 100, e.g. 499.5 becomes
                    // 49950.0, then 49950 after toInt below.
                    val amountInSubunits = amount?.toDouble()!! * 100
                    var options: JSONObject? = null
                    try {
                        options = JSONObject()
                        // The currency code is upper-cased with the device's default locale before
                        // it is put.
                        options.put("currency", currency!!.uppercase(Locale.getDefault()))
                        options.put("amount", amountInSubunits.toInt())
                        options.put("contact", contact)
                        options.put("email", email)
                    } catch (e: Exception) {
                        // Exceptions in either try block are only printed, so the user sees no
                        // error from this branch.
                        e.printStackTrace()
                    }
                    if (options != null) {
                        try {
                            options.put("method", "card")
                            options.put("card[name]", cardName)
                            options.put("card[number]", cardNumber)
                            options.put("card[expiry_month]", expiryMonth)
                            options.put("card[expiry_year]", expiryYear)
                            options.put("card[cvv]", cvv)
                            options.put("order_id", orderId)
                            razorpay!!.validateFields(
                                options,
                                com.payu.payuanalytics.analytics.utils.a(this, options)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Branches 3 and 4 pass the clicked view on to static handlers on the target's class.
            3 -> ContentDisplayActivity.onOptionClick(target as ContentDisplayActivity, view)
            4 -> ErrorActivity.onRetryClick(target as ErrorActivity, view)
            // Opens the popup anchored to the chapter-menu view.
            5 -> (target as HeaderSingleViewActivity).apply { showPopupWindow(binding.tvChapterMenu) }
            6 -> (target as JoinNewCourseActivity).showLoading("Setting up your courses...")
            7 -> (target as TestCourseActivity).onBackPressed()
            8 -> (target as Dialog).dismiss()
            // The Ref holder is read when the click happens, so whichever bottom sheet is stored
            // in element at that moment is the one dismissed.
            9 -> (target as Ref.ObjectRef<com.google.android.material.bottomsheet.BottomSheetDialog>).element.dismiss()
            10 -> (target as DocumentFragment).apply {
                    // First click selects not-viewed, clears viewed and passes "0" to the
                    // adapter's filter; a second click clears both flags, restores unfilteredList,
                    // shows the list and hides the empty layout.
                    if (!binding.notViewed.isSelected) {
                        binding.viewed.isSelected = false
                        binding.notViewed.isSelected = true
                        adapter.filter.filter("0")
                        firebaseAnalytics.logEvent("SubCourse_doc_fltr_notViewed_click",null)
                    } else {
                        binding.viewed.isSelected = false
                        binding.notViewed.isSelected = false
                        adapter.setItems(unfilteredList)
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.emptyLayout.llNoData.visibility = View.GONE
                    }
                }
            11 -> (target as RecentDiscussionFragment).showPage(1)
            12 -> (target as ReferEarnBottomSheet).apply {
                // Marks the sheet as selected before logging the source through AnalyticsUtil2.
                isSelected = true
                AnalyticsUtil2.logSource(1, requireActivity(), firebaseAnalytics!!, "")
            }
            13 -> (target as VideoFragment).apply {
                if (!binding.notViewed.isSelected) {
                    binding.viewed.isSelected = false
                    binding.notViewed.isSelected = true
                    firebaseAnalytics.logEvent("SubCourse_vid_fltr_notViewed_click",null)
                    adapter.filter.filter("0")
                } else {
                    binding.viewed.isSelected = false
                    binding.notViewed.isSelected = false
                    adapter.setItems(unfilteredList)
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyLayout.llNoData.visibility = View.GONE
                }
            }
            14 -> (target as AttachContentActivity).finish()
            15 -> (target as PlansPurchaseFragment).apply {
                // The failure dialog is closed first, then the failure layout's contact-us button
                // is clicked programmatically so its own handler runs.
                failDialog!!.dismiss()
                binding.failureLayout.contactUsButton.performClick()
                firebaseAnalytics!!.logEvent("Sub_FailPop_contact_us", null)
            }
            16 -> (target as FlashCardActivityNew).apply {
                firebaseAnalytics.logEvent("FlashCard_floating_ad_click", null)
                val ex = Bundle()
                // catId and catName fall back to "0" when missing from preferences, and courseId
                // is always "0" in this branch.
                ex.putString("catId", preferences!!.getString("catId", "0"))
                ex.putString("catName", preferences!!.getString("catName", "0"))
                ex.putString("courseId", "0")
                val intent = Intent(this, PaymentBaseActivity::class.java)
                intent.putExtras(ex)
                startActivity(intent)
            }
            17 -> (target as MyPurchasesActivityK).apply {
                val now = System.currentTimeMillis()
                // Throttles to one load per second: with lastRefreshTime at 10,000 ms, a click at
                // 10,800 is ignored (800 ≤ 1000) and a click at 11,200 loads. pageNumber is raised
                // before the call, so anything inside it that reads pageNumber sees the new value.
                if (now - lastRefreshTime > 1000L) {
                    lastRefreshTime = now
                    pageNumber++
                    loadCoursesForCategory(selectedPosition, selectedPurchasesData)
                }
            }
            18 -> (target as NewCompProfileActivity).finish()
            // The target serves both as the activity that starts LoginActivity and as the Intent's
            // context.
            19 -> (target as Activity).startActivity(Intent(target, LoginActivity::class.java))
            // The date picker's header toggle (calendar or text input), through the picker's own button.
            20 -> (target as com.google.android.material.datepicker.MaterialDatePicker<*>).dialog
                ?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
            else -> Bank.Z(target as Bank, view)
        }
    }
}
