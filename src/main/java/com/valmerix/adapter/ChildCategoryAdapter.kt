/*
 * Draws each sub-category name into the join-option layout's root TextView and reports taps to
 * listener. context must be set before the first view holder is made, because inflation uses it.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Category

/** The sub-categories of the category picked on the explore screen; the picked one is marked. */
class ChildCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var categories: ArrayList<Category> = ArrayList()
    /**
     * -1 marks none; this adapter only reads it, so the caller sets it and rebinds.
     */
    var selectedPosition = -1
    lateinit var context: Context
    var listener: ItemClickCallback? = null

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(LayoutIds.item_join_option, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = categories[position].name
        holder.itemView.isSelected = position == selectedPosition
        // Unlike CategoryAdapter3, a tap does not move the mark; the listener gets the position
        // read when the tap happens.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition, it) }
    }
}
