package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.CourseClickHandler
import com.valmerix.callback.ItemClickCallback

/** The rows of a group, one title each; a tap tells itemClickListener the row's item (CourseClickHandler kind 10). */
class ChildItemAdapter(val items: List<ChildModel>, val itemClickListener: ItemClickCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A row: the item (its position in the caller's list) and its title. */
    class ChildModel(val item: Int, val title: String?)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].title
        holder.itemView.setOnClickListener(CourseClickHandler(10, this, items[position]))
    }
}
