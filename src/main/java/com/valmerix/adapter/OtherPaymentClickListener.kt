package com.valmerix.adapter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.util.PaymentUtil

/**
 * The locked-test sheet's "other options" card: closes the sheet and offers the other ways of
 * paying, each through the gateway the stored defaultPaymentGateway sets (null when none is
 * stored).
 */
class OtherPaymentClickListener(
    val adapter: ButtonClickListener,
    val bottomSheetDialog: BottomSheetDialog,
    val defaultPaymentGateway: SubscriptionPaymentData.DefaultPaymentGateway?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        bottomSheetDialog.dismiss()
        PaymentUtil(adapter.activity).payOtherWays(adapter, defaultPaymentGateway)
    }
}
