/*
 * Puts search results, or contents similar to a question, into a RecyclerView with one plain text
 * row per Content. Each bound row gets a new DialogActionListener of kind 7 that holds this
 * adapter and that row's Content, and the tap is handled there. The analytics instance is created
 * once, when the adapter is built.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.Course.DialogActionListener
import com.valmerix.datamodels.Content

/**
 * Contents found by a search (or, with isSimilarContent, those like a question's), one title a
 * row; a tap opens the content (DialogActionListener kind 7).
 */
class SearchContentAdapter(val activity: Activity?, val items: List<Content>, val isSimilarContent: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The activity must be non-null: the constructor accepts null, but the !! here throws at
     * construction time.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)

    override fun getItemCount() = items.size

    /**
     * The platform's single-TextView layout is why onBindViewHolder can cast itemView straight to
     * TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].title
        // The listener holds items[position] as bound now, so a reused row gets a listener for the
        // item it currently shows.
        holder.itemView.setOnClickListener(DialogActionListener(7, this, items[position]))
    }
}
