package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.FeedItem

/** A test's discussions: each post's text, its writer and date. */
class DiscussionAdapter(val activity: Activity, val discussions: ArrayList<FeedItem>, val recyclerView: RecyclerView) :
    RecyclerView.Adapter<DiscussionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.tvTitle)
        val subTitle: TextView = view.findViewById(ViewIds.tvSubTitle)
    }

    override fun getItemCount(): Int = discussions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(LayoutIds.item_view_text_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = discussions[position]
        holder.title.text = item.text
        holder.subTitle.text = "${item.userName} · ${item.date}"
    }
}
