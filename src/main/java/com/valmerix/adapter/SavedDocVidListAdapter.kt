package com.valmerix.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.SaveData

/**
 * The saved documents and videos: each one's title and course; a tap opens it, a document
 * ("p", "t") in the document screen, any other in the video screen.
 */
class SavedDocVidListAdapter(
    val activity: Activity,
    val items: List<SaveData?>?,
    val recyclerView: RecyclerView
) : RecyclerView.Adapter<SavedDocVidListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.tvTitle)
        val subTitle: TextView = view.findViewById(ViewIds.tvSubTitle)
    }

    /** Told when the list has nothing to show. */
    var itemClickListener: com.valmerix.callback.SavedItemClickListener? = null

    override fun getItemCount(): Int = items?.size ?: 0

    /** Shows the items as they are now; an empty list tells the screen. */
    fun refresh() {
        notifyDataSetChanged()
        if (itemCount == 0) itemClickListener?.hideEmptyStateViews()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(LayoutIds.item_view_text_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items!![position] ?: return
        holder.title.text = item.title
        holder.subTitle.text = item.courseName
        holder.itemView.setOnClickListener {
            val type = item.contentType
            val screen = if (type.equals("p", true) || type.equals("t", true))
                DocViewerActivity::class.java else ContentDisplayActivity::class.java
            activity.startActivity(
                Intent(activity, screen).putExtra("conId", item.contentId).putExtra("contentType", type)
            )
        }
    }
}
