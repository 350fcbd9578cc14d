/*
 * Lists filter options by text and shows the row at selectedPosition as selected. A tap only
 * reports its position to callback.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback

/** Options to filter by, one picked (selectedPosition, shown selected); a tap is told to callback. */
class FilterOptionAdapter(val activity: Activity, val options: ArrayList<String>, val callback: ItemClickCallback) :
    RecyclerView.Adapter<FilterOptionAdapter.Holder>() {
    /**
     * The adapter never changes this on a tap, so the callback must set it and notify the adapter
     * for the highlight to move.
     */
    var selectedPosition = 0

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.tvTitle)
    }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(LayoutIds.item_view_text_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = options[position]
        holder.itemView.isSelected = position == selectedPosition
        // The position is read when the row is tapped, so it stays right if rows move.
        holder.itemView.setOnClickListener { callback.onItemClick(holder.bindingAdapterPosition, it) }
    }
}
