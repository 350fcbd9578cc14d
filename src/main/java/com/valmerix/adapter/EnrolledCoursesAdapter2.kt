/*
 * Shows each CourseListItem's name as a row that is selected when its selected flag is set. A tap
 * gives listener the row's position, and the listener changes the flags.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.CourseListItem

/** The explore screen's list of courses (or sub-categories) to pick from; ticked ones are marked. */
class EnrolledCoursesAdapter2(
    val activity: Activity?,
    val items: ArrayList<CourseListItem>,
    val listener: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_join_option, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].name
        // The flag is read on every bind, so a change shows only after the listener notifies the
        // adapter.
        holder.itemView.isSelected = items[position].selected
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, it) }
    }
}
