package com.valmerix.datamodels

/** A row of the explore screen's course list: a course, or a sub-category to open; selected when ticked. */
class CourseListItem(val id: String?, val name: String?, val isCategory: Boolean) {
    var selected = false
}
