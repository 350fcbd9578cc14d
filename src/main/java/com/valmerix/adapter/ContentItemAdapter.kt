package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.ActionClickListener
import com.valmerix.datamodels.CourseItemData

/** A course's contents, one title a row; a tap hands the content to callback (ActionClickListener kind 4). */
class ContentItemAdapter(val items: List<CourseItemData>, val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told which content was tapped. */
    fun interface Callback {
        fun onItemClick(item: CourseItemData)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].title
        holder.itemView.setOnClickListener(ActionClickListener(this, position, items[position]))
    }
}
