package com.valmerix.adapter

import android.view.View

/** A tap on a course card of IncludedCourseAdapter: the adapter's callback gets the card's position. */
class LevelDetailsSubscriber(private val adapter: IncludedCourseAdapter, private val holder: IncludedCourseAdapter.CourseViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) = adapter.callback.onItemClick(holder.bindingAdapterPosition, v)
}
