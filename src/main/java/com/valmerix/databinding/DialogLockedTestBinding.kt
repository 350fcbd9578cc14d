/*
 * Inflates the locked-test sheet and binds its eight children through the private child helper.
 * These are the header, title, subtitle and price texts, three payment cards and the
 * view-more-plans text. Each lookup throws a NullPointerException naming its id if that child is
 * absent. Arguments evaluate in order, so with several missing, the header's id, the first
 * checked, is reported.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The locked-test sheet (dialog_locked_test): the plan, its price and the ways to pay. */
class DialogLockedTestBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val headerText: TextView,
    @JvmField val titleText: TextView,
    @JvmField val subTitleText: TextView,
    @JvmField val paymentPriceText: TextView,
    @JvmField val phonePePaymentCard: CardView,
    @JvmField val gpayPaymentCard: CardView,
    @JvmField val otherOptionPaymentCard: CardView,
    @JvmField val viewMorePlansText: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogLockedTestBinding {
            // Inflated with no parent; the result is cast to LinearLayout where it is passed
            // below.
            val root = inflater.inflate(LayoutIds.dialog_locked_test, null, false)
            // Each child call infers T from its constructor parameter, so a card id bound to a
            // non-CardView fails with ClassCastException at that argument.
            return DialogLockedTestBinding(
                root as LinearLayout,
                child(root, ViewIds.headerText),
                child(root, ViewIds.titleText),
                child(root, ViewIds.subTitleText),
                child(root, ViewIds.paymentPriceText),
                child(root, ViewIds.phonePePaymentCard),
                child(root, ViewIds.gpayPaymentCard),
                child(root, ViewIds.otherOptionPaymentCard),
                child(root, ViewIds.viewMorePlansText)
            )
        }

        /**
         * Shared by all eight lookups; it turns a null into an exception that carries the id's
         * resource name.
         */
        private fun <T : View> child(root: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
