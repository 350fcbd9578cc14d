package com.valmerix.datamodels

/** An entry under a category: a sub-category (type "category") or a course (type "course"). */
class SubCategoryOrCourse {
    var id: String? = null
    var name: String? = null
    var type: String? = null
}
