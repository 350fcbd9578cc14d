/*
 * Draws each category name into the chip layout's root TextView and keeps the one selection in
 * selectedPosition, which the caller sets first and each tap overwrites.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CourseDictionary

/**
 * The user's exam categories as a row of chips, the one at selectedPosition shown picked; a tap
 * picks that one and tells callback its position.
 */
class CategoryAdapter3(
    val categories: List<CourseDictionary.UserCategoriesOfInterest>,
    var selectedPosition: Int,
    val callback: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_explore_chip, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = categories[position].name
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener { view ->
            val picked = holder.bindingAdapterPosition
            val before = selectedPosition
            selectedPosition = picked
            notifyItemChanged(before)
            notifyItemChanged(picked)
            callback.onItemClick(picked, view)
        }
    }
}
