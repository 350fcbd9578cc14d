package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.callback.CategorySelectionCallback
import com.valmerix.datamodels.Category

/**
 * All categories of the explore screen. While isLoading (none picked yet) it lists them; once one
 * is picked it adds a last entry, id "-1", that goes back to the whole list.
 */
class CategoryAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var categories: ArrayList<Category> = ArrayList()
    var selectedPosition = -1
    var isLoading = false
    var listener: CategorySelectionCallback? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    lateinit var context: Context

    override fun getItemCount() = categories.size + if (isLoading) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(LayoutIds.item_explore_chip, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val all = position == categories.size
        val id = if (all) "-1" else categories[position].id ?: ""
        val name = if (all) context.getString(StringRes.all_categories) else categories[position].name
        (holder.itemView as TextView).text = name
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener { listener?.onCategorySelected(id, holder.bindingAdapterPosition, name, name) }
    }
}
