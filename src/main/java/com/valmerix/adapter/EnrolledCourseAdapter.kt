package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.AnalysisTopicData

/**
 * Rows of a user's study items; kind 1: weak topics, each with its course and the share of its
 * questions answered right.
 */
class EnrolledCourseAdapter(
    val context: Context?,
    val items: ArrayList<AnalysisTopicData.AnalysisTopicItem>,
    val kind: Int
) : RecyclerView.Adapter<EnrolledCourseAdapter.TopicHolder>() {

    class TopicHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder =
        TopicHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val topic = items[position]
        holder.title.text = topic.topicName
        holder.detail.text = topic.courseName + " · " + topic.accuracy + "% correct"
    }
}
