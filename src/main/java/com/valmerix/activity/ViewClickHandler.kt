/*
 * Routes clicks from many unrelated screens through one `View.OnClickListener`, where `kind` picks
 * the action and the type `target` is cast to. The actions cover applying a free-only list filter,
 * forwarding a click to another view, revealing an activation message, copying a referral code,
 * closing activities, dialogs or a `SearchView`, opening level details, retrying a payment and
 * opening sign-up. Nothing is shared between branches, and each click touches only its own target.
 */
package com.valmerix.activity

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valmerix.adapterk.MyPurchasesAdapter
import com.valmerix.databinding.CouponUnlockedSheetBinding
import com.valmerix.databinding.LayoutReferralCodeBinding
import com.valmerix.fragment.LearnFragment
import com.valmerix.fragment.ReferEarnBottomSheet
import com.valmerix.leaderboardgroupchat.AttachQuestionActivity
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.signin_signup.ui.NewSignUpActivity
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CommonUtil
import com.google.android.material.search.SearchView

/**
 * `target` must fit `kind`: for example `HeaderSingleViewActivity` for 0, `Dialog` for 6, any
 * `Activity` for 10 and `SearchView` for values above 10. A mismatch throws `ClassCastException`
 * on click.
 */
class ViewClickHandler(
	val target: Any,
	val kind: Int,
) : View.OnClickListener {
	override fun onClick(v: View) {
		when (kind) {
			0 -> {
				// `adapter` and `firebaseAnalytics` must be non-null. After setting
				// `showFreeOnly`, `notifyDataSetChanged` rebinds every row so the filter takes
				// effect.
				val activity = target as HeaderSingleViewActivity
				activity.binding.tvFreeFilter.isSelected = true
				activity.binding.tvAllFilter.isSelected = false
				activity.adapter!!.showFreeOnly = true
				activity.isFreeFilterSelected = true
				activity.adapter!!.notifyDataSetChanged()
				activity.firebaseAnalytics!!.logEvent("LearnScr_header_free_fltr", null)
			}
			1 -> {
				(target as MyPurchasesAdapter.PurchaseHolder).extend.performClick()
			}
			2 -> {
				// The fragment is reached through the `ActivationCallback` passed as `target`, not
				// passed directly.
				val fragment = (target as LearnFragment.ActivationCallback).fragment
				fragment.activationDialog.dismiss()
				val tvTitle = fragment.binding.layoutActivated.tvTitle
				val activity = fragment.activity
				androidx.activity.result.d.t("Congrats ", CommonUtil.getUserName(activity), "!", tvTitle)
				// `fromHtml` turns the `<br>` into a line break between the two sentences.
				fragment.binding.layoutActivated.tvMessage.text = CommonUtil.fromHtml(
					"You\u2019re all set for your " + fragment.categoryName +
						" preparation<br>Happy learning with Studyverse!"
				)
				(fragment.binding.layoutActivated.rlActivated as RelativeLayout).visibility = View.VISIBLE
				// The activation flag is set on the fragment and in `userProperties`, and the same
				// key is passed with the preferences.
				fragment.isUserActivated = true
				fragment.userProperties.put("USER_ACTIVATION_COMPLETE_NEW", true)
				androidx.activity.b.k(fragment.preferences, "USER_ACTIVATION_COMPLETE_NEW", true)
			}
			3 -> {
				val fragment = target as ReferEarnBottomSheet
				// `getSystemService` can return null, and then the `!!` on `clipboard` throws
				// before anything is copied.
				val clipboard = ContextCompat.getSystemService(fragment.requireActivity(), ClipboardManager::class.java)
				val binding = fragment.binding!!
				val data = ClipData.newPlainText(
					"label",
					((binding.layoutReferralCode as LayoutReferralCodeBinding).tvReferralCode as TextView).text.toString()
				)
				clipboard!!.setPrimaryClip(data)
				val activity = fragment.requireActivity()
				CommonUtil.showToast(activity, "Referral Code Copied")
			}
			4 -> {
				((target as CouponUnlockedSheetBinding).tvApply as TextView).performClick()
			}
			5 -> {
				(target as AttachQuestionActivity).finish()
			}
			6 -> {
				(target as Dialog).dismiss()
			}
			7 -> {
				AnalysisFragNewKot.onLevelDetailClick(target as AnalysisFragNewKot, v)
			}
			8 -> {
				val activity = target as FlashCardActivityNew
				activity.firebaseAnalytics.logEvent("FlashCard_close_click", null)
				activity.finish()
			}
			9 -> {
				val activity = target as MyPurchasesActivityK
				if (!CommonUtil.isNetworkAvailable(activity)) {
					// Without a network, only the helper is called with the activity, and no
					// payment screen starts.
					androidx.compose.foundation.gestures.H.W(activity)
				} else {
					// The extras start from the `Bundle` returned by this call, and the category
					// and course keys are added to it.
					val bundle = androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.b(
						activity.firebaseAnalytics,
						"MyPurchase_retry_payment_failure",
						null
					)
					bundle.putString("catId", activity.catId.toString())
					bundle.putString("catName", activity.catName.toString())
					val bundleId = activity.bundleId
					// A null `bundleId` leaves "bundleId" out of the extras entirely. Unlike the
					// plans flow, this activity stays open after launching payment.
					if (bundleId != null) {
						bundle.putInt("bundleId", bundleId.toInt())
					}
					bundle.putString("courseId", activity.courseId.toString())
					val intent = Intent(activity, PaymentBaseActivity::class.java)
					intent.putExtras(bundle)
					activity.startActivity(intent)
				}
			}
			10 -> {
				val activity = target as Activity
				activity.startActivity(
					Intent(activity, NewSignUpActivity::class.java)
				)
			}
			else -> {
				(target as SearchView).hide()
			}
		}
	}
}
