/*
 * Binds a wallet card layout whose root is itself a CardView, exposing its background
 * ConstraintLayout and two text views. bind looks up each required child by ID in order and throws
 * a NullPointerException naming the first one missing.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

public class EmoneyWalletBinding(
  public val rootView: CardView,
  public val clEmoneyBg: ConstraintLayout,
  public val walletCardView: CardView,
  public val tvValmerixMoney: TextView,
  public val tvWalletAmount: TextView
) : ViewBinding {
  public override fun getRoot(): View = rootView

  public companion object {
    @JvmStatic
    public fun bind(view: View): EmoneyWalletBinding {
      var id: Int
      missingId@ do {
        id = ViewIds.clEmoneyBg
        val clEmoneyBg = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
        if (clEmoneyBg == null) {
          break@missingId
        }

        // The root is cast only after clEmoneyBg is found, and it is passed twice below, so
        // rootView and walletCardView are the same object; a root that is not a CardView throws
        // ClassCastException.
        val walletCardView = view as CardView
        // tvApplyWallet and tvUseFree must exist for bind to succeed but are not stored.
        id = ViewIds.tvApplyWallet
        val tvApplyWallet = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvApplyWallet == null) {
          break@missingId
        }

        id = ViewIds.tvValmerixMoney
        val tvValmerixMoney = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvValmerixMoney == null) {
          break@missingId
        }

        id = ViewIds.tvUseFree
        val tvUseFree = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvUseFree == null) {
          break@missingId
        }

        id = ViewIds.tvWalletAmount
        val tvWalletAmount = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvWalletAmount == null) {
          break@missingId
        }

        return EmoneyWalletBinding(walletCardView, clEmoneyBg, walletCardView, tvValmerixMoney,
            tvWalletAmount)
      } while (false)
      // id still holds the ID of the lookup that returned null.
      val missingId = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
