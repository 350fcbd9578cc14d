/*
 * Inflates the payment option dialog layout and checks that its RecyclerView and order total label
 * exist. Only the RecyclerView is kept, beside the LinearLayout root.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class PaymentOptionDialogBinding(
  @JvmField val rootView: LinearLayout,
  @JvmField val paymentOptionList: RecyclerView
) : ViewBinding {
  public override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): PaymentOptionDialogBinding {
      // No parent is given, so the root's layout params are not applied until the caller attaches
      // it.
      val rootView = inflater.inflate(LayoutIds.dialog_payment_option, null, false)
      val rvPaymentOptions = ViewBindings.findChildViewById<View>(rootView, ViewIds.rvPaymentOptions) as RecyclerView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rvPaymentOptions)}")
      // Presence check only; the label is not stored, so callers reach it through rootView.
      ViewBindings.findChildViewById<View>(rootView, ViewIds.tvOrderTotalLabel) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvOrderTotalLabel)}")
      return PaymentOptionDialogBinding(rootView as LinearLayout, rvPaymentOptions)
    }
  }
}
