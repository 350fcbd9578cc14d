package com.valmerix.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.callback.ItemClickListener
import com.valmerix.datamodels.Content

/** Recommended contents (documents and videos) by title and subtitle; a tap goes to listener with the row's position. */
class RecommendedAdapter(val activity: Activity?, val listener: ItemClickListener, val contents: ArrayList<Content>?) :
    RecyclerView.Adapter<TwoLineHolder>() {
    override fun getItemCount() = contents?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val content = contents!![position]
        holder.title.text = content.title
        holder.detail.text = content.subtitle
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, it) }
    }
}
