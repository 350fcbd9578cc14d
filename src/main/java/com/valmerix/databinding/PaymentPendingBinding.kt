/*
 * Inflates layout_payment_pending and keeps its root LinearLayout and the tvOk text. It throws a
 * NullPointerException naming tvOk when that view is absent.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class PaymentPendingBinding(
    val rootView: LinearLayout,
    val okText: TextView,
    // 0 when inflated from layout_payment_pending
    val variant: Int,
) : ViewBinding {
    /**
     * Both branches return rootView, so the result is the same for any variant value.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> rootView
            else -> rootView
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaymentPendingBinding {
            val rootView =
                inflater.inflate(LayoutIds.layout_payment_pending, null, false)
            // With only one required view there is no id tracking. The cast passes a missing view
            // through as null but throws ClassCastException for a non-TextView.
            val tvOk = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvOk) as TextView?
            if (tvOk == null) {
                val resourceName = rootView.resources.getResourceName(ViewIds.tvOk)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            return PaymentPendingBinding(
                rootView as LinearLayout,
                tvOk,
                0
            )
        }
    }
}
