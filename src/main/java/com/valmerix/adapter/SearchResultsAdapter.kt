/*
 * Lists SearchResultData titles in the platform's single-line layout, so itemView is itself the
 * TextView. Each bind attaches an ActionClickListener of kind 5 that carries this adapter and the
 * row's item, and that listener handles the tap.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.ActionClickListener
import com.valmerix.datamodels.SearchResultData

/** Contents a search found, one title a row; a tap opens the content (ActionClickListener kind 5). */
class SearchResultsAdapter(val activity: Activity, val items: List<SearchResultData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].title
        // A new listener on every bind keeps a recycled row's tap tied to the item it now shows.
        holder.itemView.setOnClickListener(ActionClickListener(5, this, items[position]))
    }
}
