package com.valmerix.model

/** An exam category the user is enrolled in (getUserEnrolledCategory). */
class UserEnrolledData {
    var categoryId: Int = 0
    var categoryName: String? = null
    var categoryImage: String? = null
    var categoryType: String? = null
}
