package com.valmerix.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of names to pick one from (sections of a quiz, titles of tests); the one at
 * selectedPosition is shown in bold. wrap: whether long names wrap (else they are cut to a line).
 */
class CourseListAdapter(val activity: Activity?, val names: ArrayList<String>, val wrap: Boolean) :
    RecyclerView.Adapter<CourseListAdapter.NameHolder>() {
    var selectedPosition = 0

    class NameHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return NameHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: NameHolder, position: Int) {
        holder.text.text = names[position]
        holder.text.isSingleLine = !wrap
        holder.text.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun getItemCount(): Int = names.size
}
