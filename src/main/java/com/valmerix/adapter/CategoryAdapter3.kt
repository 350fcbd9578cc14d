package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CourseDictionary

/** The exam categories the user follows, one picked (selected); a tap picks one and tells callback. */
class CategoryAdapter3(
    val categories: List<CourseDictionary.UserCategoriesOfInterest>,
    var selected: Int,
    val callback: ItemClickCallback
) : RecyclerView.Adapter<CategoryAdapter3.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.tvTitle)
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_view_text_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = categories[position].categoryName
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            selected = holder.bindingAdapterPosition
            notifyDataSetChanged()
            callback.onItemClick(selected, it)
        }
    }
}
