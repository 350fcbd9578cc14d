/*
 * Lists saved doubts. Each row's header and body are parsed from HTML that wraps the question and
 * answer in a font tag coloured by the strings given through the setters. Only setData calls
 * notifyDataSetChanged. Setting the activity or colours refreshes nothing, so colours set after
 * the data reach only rows bound later.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.SavedData
import com.valmerix.util.CommonUtil

/**
 * The saved doubts: each one's question as the header and its answer as the body, in the HTML
 * colours the screen sets ("#rrggbb" without zero padding, as HTML's font colours read them).
 */
class SavedDocVidAdapter : RecyclerView.Adapter<SavedDocVidAdapter.Holder>() {
    private var activity: Activity? = null
    private var data: MutableList<SavedData>? = null
    private var bodyTextColor = ""
    private var headerTextColor = ""

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val header: TextView = view.findViewById(ViewIds.tvHeader)
        val body: TextView = view.findViewById(ViewIds.tvBody)
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setData(data: MutableList<SavedData>?) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setbodyTextColor(color: String) {
        bodyTextColor = color
    }

    fun setheaderTextColor(color: String) {
        headerTextColor = color
    }

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * Without setActivity, inflation falls back to the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity ?: parent.context).inflate(LayoutIds.item_view_saved_doubt, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItemCount is 0 while data is null, so binding never reaches this assertion with null
        // data.
        val doubt = data!![position]
        // A null question becomes empty text. With headerTextColor "#ff0000" and question "Why?",
        // the header parses <font color="#ff0000">Why?</font>. Any markup inside the text is
        // rendered as HTML as well.
        holder.header.text = CommonUtil.fromHtml("<font color=\"$headerTextColor\">${doubt.question ?: ""}</font>")
        holder.body.text = CommonUtil.fromHtml("<font color=\"$bodyTextColor\">${doubt.answer ?: ""}</font>")
    }
}
