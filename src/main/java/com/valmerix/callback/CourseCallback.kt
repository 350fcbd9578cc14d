package com.valmerix.callback

import com.valmerix.datamodels.Course

/** Told which chapter of a course's list was tapped, and the position of its group. */
fun interface CourseCallback {
    fun onCourseClick(course: Course, groupPosition: Int)
}
