package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.DiscussionTest

/** The course's tests to filter discussions by; a locked one says so unless the user is enrolled. */
class TestFilterAdapter(val context: Context, val tests: ArrayList<DiscussionTest>, val isCourseEnrolled: Boolean, val callback: ItemClickCallback) :
    RecyclerView.Adapter<TestFilterAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.tvTitle)
        val subTitle: TextView = view.findViewById(ViewIds.tvSubTitle)
    }

    override fun getItemCount(): Int = tests.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(LayoutIds.item_view_text_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val test = tests[position]
        holder.title.text = test.title
        holder.itemView.isSelected = test.isSelected
        if (test.isLocked && !isCourseEnrolled) holder.subTitle.setText(StringRes.unlock_premium) else holder.subTitle.text = ""
        holder.itemView.setOnClickListener { callback.onItemClick(holder.bindingAdapterPosition, it) }
    }
}
