package com.valmerix.adapter

import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.viewmodels.CourseInfoViewModel

/** A chapter's details have come: the adapter's listener is told the chapter was picked, once. */
class CourseInfoCallback(val adapter: CourseAdapter, val course: Course, val viewModel: CourseInfoViewModel) {
    fun onCourseInfo(details: CourseDetailsObject?) {
        viewModel.courseLiveData.removeObservers(adapter.lifecycleOwner)
        if (details != null) adapter.listener?.onCourseClick(course, adapter.groupPosition)
    }
}
