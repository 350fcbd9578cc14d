package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A course card of an educator's profile: tells the adapter's listener its position. */
class AllCourseClickListener(private val adapter: AllCourseAdapter, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) = adapter.listener.onItemClick(holder.bindingAdapterPosition, v)
}

/** A popular course card: tells the adapter's listener its position. */
class PopularClickListener(private val adapter: PopularAdapter, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemClick(holder.bindingAdapterPosition, v)
    }
}
