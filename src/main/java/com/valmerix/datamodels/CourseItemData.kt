package com.valmerix.datamodels

/** A content of a course's list: its id, type ("p", "t", "v", ...) and title. */
class CourseItemData {
    var conId: Long = 0
    var contentType: String? = null
    var title: String? = null
}
