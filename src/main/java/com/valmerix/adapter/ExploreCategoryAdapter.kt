package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.datamodels.Category

/** The explore screen's main categories; a tap reports the category, the picked one is marked. */
class ExploreCategoryAdapter(
    val categories: ArrayList<Category>,
    val context: Context,
    val categoryClickListener: CategoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told the name, position and id of the tapped category, and its sub-category ("" none). */
    interface CategoryClickListener {
        fun onCategoryClick(name: String?, position: Int, id: String?, subCategory: String)
    }

    var selectedPosition = -1

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(LayoutIds.item_join_option, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories[position]
        (holder.itemView as TextView).text = category.name
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener(DispatchClickListener(this, position, 1, category))
    }
}
