package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.Course

/** A chapter row of [CourseAdapter] tapped: tells the adapter's listener the chapter and its group. */
class ChapterClickListener(
    private val adapter: CourseAdapter,
    private val chapter: Course,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onCourseClick(chapter, adapter.groupPosition)
    }
}
