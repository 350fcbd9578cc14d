package com.valmerix.Course

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.CourseVerticalAdapter

/**
 * A tap on a course row. Kind 2: a row of CourseVerticalAdapter (holder); the course it shows
 * opens. A row no longer in the list does nothing.
 */
class CourseItemClickListener(private val kind: Int, private val adapter: Any, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val courses = adapter as CourseVerticalAdapter
        val position = holder.bindingAdapterPosition
        val list = courses.courseItemPojoArrayList
        if (list == null || position < 0 || position >= list.size) return
        val course = list[position]
        courses.activity.startActivity(
            Intent(courses.activity, CourseActivity::class.java)
                .putExtra("courseId", course.courseId)
                .putExtra("courseName", course.title)
        )
    }
}
