/*
 * Shows purchases through ListAdapter, so the list is given with submitList and DiffUtil computes
 * row changes off the main thread using SAME_PURCHASE. Each row shows the title and a detail line
 * built from validTill and amount. Taps on the row and on its action button call the two lambdas
 * with that row's PurchasesData.
 */
package com.valmerix.adapterk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.model.PurchasesData

/**
 * The user's purchases: title, price and end date; a tap on a row goes to onItem, its extend
 * button to onExtend.
 */
class MyPurchasesAdapter(val onItem: (PurchasesData) -> Unit, val onExtend: (PurchasesData) -> Unit) :
    ListAdapter<PurchasesData, MyPurchasesAdapter.PurchaseHolder>(SAME_PURCHASE) {

    /**
     * Inflates its own row from parent and finds its views once, so binding only sets text and
     * listeners.
     */
    class PurchaseHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_my_purchase, parent, false)) {
        val title: TextView = itemView.findViewById(ViewIds.tvTitle)
        val detail: TextView = itemView.findViewById(ViewIds.tvDetail)
        val extend: TextView = itemView.findViewById(ViewIds.btnAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PurchaseHolder(parent)

    override fun onBindViewHolder(holder: PurchaseHolder, position: Int) {
        val purchase = getItem(position)
        holder.title.text = purchase.title
        // purchase_detail is filled with validTill first and amount second, so its placeholders
        // must follow that order.
        holder.detail.text = holder.itemView.context.getString(StringRes.purchase_detail, purchase.validTill, purchase.amount)
        // Both lambdas capture the purchase bound now; rebinding a recycled row replaces them.
        holder.itemView.setOnClickListener { onItem(purchase) }
        holder.extend.setOnClickListener { onExtend(purchase) }
    }

    companion object {
        val SAME_PURCHASE = object : DiffUtil.ItemCallback<PurchasesData>() {
            // A row is the same purchase when bundleId and courseId both match, so a changed end
            // date updates the row in place rather than removing and inserting it.
            override fun areItemsTheSame(a: PurchasesData, b: PurchasesData) = a.bundleId == b.bundleId && a.courseId == b.courseId
            // Only title and validTill are compared, so a change in amount alone does not rebind
            // the row and its detail line keeps the old amount.
            override fun areContentsTheSame(a: PurchasesData, b: PurchasesData) = a.title == b.title && a.validTill == b.validTill
        }
    }
}
