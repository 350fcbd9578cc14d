package com.valmerix.activity

import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.ViewIds
import com.valmerix.ui.gifting.ui.SelectPlanFragment

/**
 * Kind 4: the coupon sheet's apply (the code typed, the sheet, the plan screen): a code is applied
 * to the plan (viewModel.appliedCoupon, which the plan screen observes) and the sheet closes; an
 * empty one shows the sheet's failure message.
 */
class EditTextDialogClickListener(private val editText: EditText, private val sheet: BottomSheetDialog,
                                  private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = target as SelectPlanFragment
        val code = editText.text.toString().trim()
        if (code.isEmpty()) {
            sheet.findViewById<View>(ViewIds.tvCouponFailMsg)?.visibility = View.VISIBLE
            return
        }
        fragment.viewModel.appliedCoupon.setValue(code)
        fragment.firebaseAnalytics.logEvent("Sub_coupon_apply", null)
        sheet.dismiss()
    }
}
