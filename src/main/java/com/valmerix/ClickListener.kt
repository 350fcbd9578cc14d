package com.valmerix

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.valmerix.fragment.ReferEarnBottomSheet
import com.valmerix.fragment.StoreFragment
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * A click handler shared by several screens: kind picks what the click does and target is the
 * object that kind works on.
 * 4: the store's watermark (target: the StoreFragment) opens the plans of the user's exam.
 * 6: the refer-and-earn sheet's share button (target: the sheet) shares the user's code; the
 *    sheet says thanks when the user comes back.
 * 8: the Razorpay card form's expiry field (target: the payment activity) takes the cursor at its end.
 * 12: the referral dialog's button (target: the Dialog) closes it.
 */
class ClickListener(val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> (target as StoreFragment).apply {
                analytics.logEvent("Store_watermark_click", null)
                val i = Intent(activity, PaymentBaseActivity::class.java)
                i.putExtra("catId", catId)
                i.putExtra("catName", catName)
                i.putExtra("bundleId", 0)
                startActivity(i)
            }
            6 -> (target as ReferEarnBottomSheet).apply {
                shouldShowDialog = true
                firebaseAnalytics.logEvent("Popup_LearnEarn_share_click", null)
                val code = binding!!.inShareCode.tvShareCodeValue.text.toString()
                val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Use my referral code $code when you sign up and we both get rewarded.")
                startActivity(Intent.createChooser(share, "Share via"))
            }
            8 -> {
                val field = view as EditText
                field.requestFocus()
                field.setSelection(field.text.length)
            }
            12 -> (target as Dialog).dismiss()

            else -> throw IllegalArgumentException("ClickListener: no kind $kind")
        }
    }
}
