package com.valmerix.activity

import android.view.View
import com.valmerix.callback.ItemClickCallback

/**
 * The screen that lists the enrolled courses (EnrolledCoursesAdapter): told which course card was
 * tapped, by its row.
 */
fun interface CourseListActivity : ItemClickCallback {
    fun onCourseClick(position: Int, view: View?) = onItemClick(position, view!!)
}
