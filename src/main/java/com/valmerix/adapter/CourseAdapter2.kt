/*
 * Shows each course's title as a chip, and a tap passes the chip's position to listener.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course

/** The courses joined on the explore screen; a tap reports the course's position. */
class CourseAdapter2(val courses: ArrayList<Course>, val listener: ItemClickCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = courses.size

    /**
     * The chip layout's root must be a TextView, since onBindViewHolder casts itemView to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_explore_chip, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = courses[position].title
        // The position is read at tap time, so it follows the row if the list shifts.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, it) }
    }
}
