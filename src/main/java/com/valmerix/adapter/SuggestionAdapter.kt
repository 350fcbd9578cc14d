/*
 * Shows questions similar to the one being typed, one text row each. The row's content is read as
 * HTML and rendered into styled text. The holder keeps no view references, so tvTitle is looked up
 * again on every bind.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.QuestionAttempt
import com.valmerix.util.CommonUtil

/** Questions like the one being typed, under the ask box. */
class SuggestionAdapter(val activity: Activity, val suggestions: ArrayList<QuestionAttempt>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(LayoutIds.item_view_text_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // CommonUtil.fromHtml turns the markup from getContent into display text, so tags do not
        // show literally.
        holder.itemView.findViewById<TextView>(ViewIds.tvTitle).text = CommonUtil.fromHtml(suggestions[position].getContent())
    }
}
