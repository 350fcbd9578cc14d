package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.datamodels.Course

/**
 * Rows of a user's study items; kind 1: weak topics, each with its course and the share of its
 * questions answered right; kind 0: courses one can join (title and category, at most
 * displayCount of them), a tap goes to listener.
 */
class EnrolledCourseAdapter(
    val context: Context?,
    val items: ArrayList<*>,
    val kind: Int,
    val listener: ItemClickCallback? = null
) : RecyclerView.Adapter<EnrolledCourseAdapter.TopicHolder>() {
    var displayCount = -1

    constructor(context: Context?, courses: ArrayList<Course>, listener: ItemClickCallback) : this(context, courses, 0, listener)

    class TopicHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    override fun getItemCount(): Int = if (displayCount >= 0) minOf(displayCount, items.size) else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder =
        TopicHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val item = items[position]
        if (item is Course) {
            holder.title.text = item.title
            holder.detail.text = item.catName
            holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition, it) }
            return
        }
        val topic = item as AnalysisTopicData.AnalysisTopicItem
        holder.title.text = topic.topicName
        holder.detail.text = topic.courseName + " · " + topic.accuracy + "% correct"
    }
}
