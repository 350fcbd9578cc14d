/*
 * Turns one click-listener class into many handlers: the integer kind picks a branch in onClick,
 * and each branch casts the untyped target to the one type it expects, so a target that doesn't
 * match its kind fails with a ClassCastException at click time. The two-argument constructor sets
 * only target and kind, while the others also fill extra, holder and data, which only kinds 1 and
 * 3 read. Kinds 1 and 3 each hold two handlers, picked at click time by whether holder is set or
 * by the target's runtime type.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valmerix.R
import com.valmerix.databinding.BottomSheetSevenDayChallengeBinding
import com.valmerix.databinding.InfinityFaqGiftBinding
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.StudyGroupFragment
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.facebook.internal.WebDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.payu.custombrowser.Bank

class ButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * extra, holder and data stay null unless a secondary constructor sets them; for kind 1 a null
     * holder is what selects the referral branch over the flash card branch.
     */
    private var extra: Any? = null
    private var holder: Any? = null
    private var data: Any? = null

    /** A flash card's option B (kind 1): target the adapter, extra the question type, holder the card's row, data the card. */
    constructor(target: Any, extra: Any?, holder: Any, data: Any, kind: Int) : this(target, kind) {
        this.extra = extra
        this.holder = holder
        this.data = data
    }

    /** The older learn tab's plan ad (kind 3): target the tab, then the category's id and name. */
    constructor(target: Any, catId: String?, catName: String?, kind: Int) : this(target, kind) {
        this.extra = catId
        this.data = catName
    }

    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0: offline, the activity goes to H.W; online, CategoryCourseActivity opens with
            // the saved catId and catName, each read as "0" when nothing is stored.
            0 -> (target as MySavedListActivity).let {
                it.firebaseAnalytics.logEvent("MySavedlist_revision_viewall_click",null)
                if (!CommonUtil.isNetworkConnected(it)) {
                    androidx.compose.foundation.gestures.H.W(it)
                } else {
                    val bundle = Bundle()
                    bundle.putString("catId", it.defaultPreferences.getString("catId", "0"))
                    bundle.putString("catName", it.defaultPreferences.getString("catName", "0"))
                    it.startActivity(
                        Intent(it, CategoryCourseActivity::class.java)
                            .putExtras(bundle)
                    )
                }
            }
            // A holder means the five-argument constructor built this listener, and the tap is
            // forwarded as option "b"; extra may be null since it is cast to Int?, but holder and
            // data must be non-null.
            1 -> if (holder != null) {
                com.valmerix.adapterk.onFlashCardOptionTap(
                    target as com.valmerix.adapterk.FlashCardAdapter, extra as Int?,
                    holder as com.valmerix.adapterk.FlashCardAdapter.QuestionViewHolder,
                    data as com.valmerix.model.FlashCardSlidesRecord, "b"
                )
            } else (target as SubscriptionPaymentActivity_Depricated.ReferralCodeResolver).let {
                Log.d("SubscriptionPaymentActivity_Depricated", "success: .referralCode....00000")
                // Without a holder the target is a ReferralCodeResolver: its outer activity is
                // told first, then its referralDialog is dismissed, which must exist since !!
                // throws on null.
                val mainActivity = it.outer
                mainActivity.onReferralApplied()
                mainActivity.referralDialog!!.dismiss()
            }
            2 -> target.let {
                it as WebViewActivity
                it.finish()
            }
            // A LearnFragment target reads the category id and name from extra and data, so it
            // needs the four-argument constructor; courseId is always "0" and the ad text is read
            // from the banner title at click time.
            3 -> if (target is com.valmerix.fragment.LearnFragment) {
                val bundle = Bundle()
                bundle.putString("catId", extra as String?)
                bundle.putString("catName", data as String?)
                bundle.putString("courseId", "0")
                bundle.putString("source", "Learn Tab Infinity Ad")
                bundle.putString("ad_text", target.binding.infinityAd.titleText.text.toString())
                target.startActivity(Intent(target.activity, SubscriptionPaymentActivity_Depricated::class.java).putExtras(bundle))
                target.firebaseAnalytics.logEvent("Learn_Tab_Infinity_Ad_Click", null)
            } else target.let {
                it as CourseSubFragment
                it.shareDialog.dismiss()
                val activity = it.requireActivity()
                CommonUtil.logShareEvent(activity, "Course Screen WhatsApp Share")
                it.selectShareType(3)
                if (!TextUtils.isEmpty(it.shareUrl))
                    it.shareLink(1, it.shareUrl)
                else
                    it.generateShareLink(1, 16, true)
            }
            // Kind 4 clicks the home screen's dark mode view, so the fragment must sit in a
            // HomeActivity whose layout has tvDarkMode.
            4 -> (target as LearnFragmentNew).let {
                (it.activity as HomeActivity).findViewById<TextView>(R.id.tvDarkMode).performClick()
            }
            5 -> (target as StudyGroupFragment).let {
                it.firebaseAnalytics!!.logEvent("StudyGrp_tutorial_click", null)
                com.valmerix.util.AnalyticsUtil.openLink(it.requireActivity(), it.link, true, "Study Group")
            }
            // Kind 6 runs whatever click listener parentFiveMinutePerDay has, as if that view were
            // tapped.
            6 -> (target as BottomSheetSevenDayChallengeBinding).let {
                (it.parentFiveMinutePerDay as View).callOnClick()
            }
            7 -> (target as AlertDialog).let {
                it.dismiss()
            }
            8 -> (target as BottomSheetDialog).let {
                it.dismiss()
            }
            // Kind 9 swaps the layout out, GONE so it leaves no gap, for the timer, separator,
            // subtitle and title.
            9 -> (target as InfinityFaqGiftBinding).let {
                it.timer.visibility = View.VISIBLE
                it.separator.visibility = View.VISIBLE
                it.subtitle2.visibility = View.VISIBLE
                it.title.visibility = View.VISIBLE
                it.layout.visibility = View.GONE
            }
            10 -> (target as NewCompProfileActivity).let { activity ->
                CommonUtil.logInfinityAdClick(activity, "Other Profile Infinity Text")

                val bundle = Bundle()
                bundle.putString("catId", null)
                bundle.putString("catName", null)
                bundle.putString("courseId", "0")
                bundle.putString("source", "Other User Profile")
                bundle.putString("ad_text", activity.getString(R.string.valmerix_infinity_member))

                val intent = Intent(activity, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.firebaseAnalytics.logEvent("OtherProfile_infinity_user_text", null)
            }
            11 -> (target as WebDialog).let {
                it.cancel()
            }
            12 -> (target as TextInputLayout).let { textInputLayout ->
                // The password toggle of the layout: shows or hides the text, keeping the cursor.
                textInputLayout.editText?.let {
                    // selectionEnd is saved before the transformation changes and restored after;
                    // -1, meaning no selection, skips the restore.
                    val selection = textInputLayout.editText!!.selectionEnd
                    // Masked text becomes plain by clearing the method; text under any other
                    // method, or none, becomes masked.
                    if (textInputLayout.editText != null && textInputLayout.editText!!.transformationMethod is PasswordTransformationMethod) {
                        textInputLayout.editText!!.transformationMethod = null
                    } else {
                        textInputLayout.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        textInputLayout.editText!!.setSelection(selection)
                    }
                    // The end icon is refreshed so its drawn state follows the new text
                    // visibility.
                    textInputLayout.refreshEndIconDrawableState()
                }
            }
            else -> Bank.R(target as Bank, view)
        }
    }
}
