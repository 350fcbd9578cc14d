/*
 * Puts each contact's name in a plain text row, and resultCnt, which the caller sets, decides how
 * many rows exist.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.ChatContact

/** The people of the discuss screen, by name; only the first resultCnt of them show. */
class ChatContactAdapter(val activity: Activity, val contacts: ArrayList<ChatContact>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is 0 by default, so the list stays empty until the caller sets it.
     */
    var resultCnt = 0

    /**
     * The count is the smaller of resultCnt and the list size: resultCnt 10 with 4 contacts shows
     * 4 rows, so a large cap never indexes past the list.
     */
    override fun getItemCount(): Int = minOf(resultCnt, contacts.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(LayoutIds.item_view_text_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(ViewIds.tvTitle).text = contacts[position].getName()
    }
}
