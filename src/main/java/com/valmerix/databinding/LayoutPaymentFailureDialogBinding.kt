/*
 * Inflates the failed-payment sheet and finds its one named view while constructing, so the field
 * is set when inflate returns.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The sheet after a failed payment (layout_payment_failure_dialog): the other payment option offered. */
class LayoutPaymentFailureDialogBinding(private val rootView: View) : ViewBinding {
    val tvPaymentOption: TextView = rootView.findViewById(ViewIds.tvOtherPaymentOption)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Passing a null parent and false means the root is neither attached nor given a parent's
         * layout params; the dialog that shows it adds it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutPaymentFailureDialogBinding =
            LayoutPaymentFailureDialogBinding(inflater.inflate(LayoutIds.layout_payment_failure_dialog, null, false))
    }
}
