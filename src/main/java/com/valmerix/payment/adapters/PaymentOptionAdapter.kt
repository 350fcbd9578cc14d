/*
 * Binds a list of payment option labels to the rows of a list view. Each row shows the label, an
 * icon picked by matching the label's text, and a trailing arrow on the text view. A row labelled
 * exactly "More" hides the icon and shows a down or up arrow, chosen by the expanded flag given at
 * construction. Nothing in the class changes that flag.
 */
package com.valmerix.payment.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

class PaymentOptionAdapter(
    cls: Activity,
    paymentOptionList: ArrayList<String>?,
    isExpanded: Boolean
) : BaseAdapter() {

    private val act = cls
    private var list: ArrayList<String>? = paymentOptionList
    private var isExpanded = isExpanded

    /**
     * A null list gives zero rows, so the list view asks for no views.
     */
    override fun getCount(): Int  = list?.size ?: 0

    override fun getItem(i: Int): Any  = list!![i]

    override fun getItemId(i: Int): Long  = i.toLong()

    override fun getView(i: Int, view1: View?, viewGroup: ViewGroup): View {
        var view = view1
        var txtOption: TextView?
        var imgOptions: ImageView?
        if (view == null) {
            // Inflates only when no recycled row is passed in. attachToRoot is false because the
            // list view adds the row itself.
            view = LayoutInflater.from(act).inflate(
                LayoutIds.item_view_payment_option, viewGroup, false
            )
        }
        txtOption = view?.findViewById<TextView>(ViewIds.tvOption)
        imgOptions = view?.findViewById<ImageView>(ViewIds.ivOptions)
        // A failed lookup, such as on a null list, falls back to an empty label. That label
        // matches no rule below and gets icon id 0.
        val option: String  = try {
            list!![i]
        } catch (e: Exception) {
            ""
        }
        txtOption?.text = option

        // Rules run in order and the first match wins. The startsWith checks ignore case but the
        // contains checks do not, so "PhonePe UPI" gets the PhonePe icon and a lowercase "upi"
        // gets no icon.
        val iconId = if (option.startsWith("Debit/Credit Card", true)) DrawableRes.ic_debit_card
        else if (option.startsWith("NetBanking", true) || option.startsWith(
                "Other Payment Methods",
                true
            )
        ) DrawableRes.ic_netbanking
        else if (option.startsWith("Paytm", true)) DrawableRes.ic_paytm
        else if (option.startsWith("PhonePe", true)) DrawableRes.ic_phonepe
        else if (option.contains("Google Pay")) DrawableRes.ic_gpay_new_small
        else if (option.contains("UPI")) DrawableRes.ic_upi
        else if (option.contains("Wallets")) DrawableRes.ic_wallet
        else if (option.contains("EMI")) DrawableRes.ic_emi
        else if (option.contains("Pay Later")) DrawableRes.ic_pay_later
        else 0

        // Only an exact, case-sensitive "More" takes this branch. Both arrows hide the icon.
        if (option == "More") {
            if (!isExpanded) {
                imgOptions?.visibility = View.GONE
                txtOption?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    DrawableRes.ic_arrow_down_grey,
                    0
                )
            } else {
                imgOptions?.visibility = View.GONE
                txtOption?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    DrawableRes.ic_arrow_up_2,
                    0
                )
            }
        } else {
            // Visibility is set again because a recycled row may come from a "More" row whose icon
            // was hidden.
            imgOptions?.visibility = View.VISIBLE
            imgOptions?.setImageResource(iconId)
            txtOption?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                DrawableRes.ic_arrow_next_grey2,
                0
            )
        }
        return view!!
    }
}
