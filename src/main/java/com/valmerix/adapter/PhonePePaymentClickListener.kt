package com.valmerix.adapter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.util.PaymentUtil

/** The locked-test sheet's PhonePe card: closes the sheet and pays with PhonePe. */
class PhonePePaymentClickListener(
    val adapter: ButtonClickListener,
    val bottomSheetDialog: BottomSheetDialog,
    val paymentUtil: PaymentUtil
) : View.OnClickListener {
    override fun onClick(view: View?) {
        bottomSheetDialog.dismiss()
        paymentUtil.payWithApp(adapter, "PhonePe", adapter.defaultGatewayPhonePe)
    }
}
