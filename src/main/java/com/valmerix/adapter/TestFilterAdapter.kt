package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.DiscussionTest

/**
 * The tests a course's discussions can be filtered by: the picked one is marked, and a locked test
 * says so unless the user is enrolled in the course. A tap goes to callback with the row's position.
 */
class TestFilterAdapter(
    val context: Context,
    val tests: ArrayList<DiscussionTest>,
    val isCourseEnrolled: Boolean,
    val callback: ItemClickCallback
) : RecyclerView.Adapter<TestFilterAdapter.FilterHolder>() {

    class FilterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTestName: TextView = view.findViewById(ViewIds.tvTestName)
        val tvLocked: TextView = view.findViewById(ViewIds.tvLocked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder =
        FilterHolder(LayoutInflater.from(context).inflate(LayoutIds.item_test_filter, parent, false))

    override fun getItemCount(): Int = tests.size

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        val test = tests[position]
        holder.tvTestName.text = test.testName
        holder.itemView.isSelected = test.isSelected
        holder.tvLocked.visibility = if (test.isLocked && !isCourseEnrolled) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { callback.onItemClick(holder.bindingAdapterPosition, it) }
    }
}
