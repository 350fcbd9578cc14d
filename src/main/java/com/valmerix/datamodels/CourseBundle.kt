package com.valmerix.datamodels

/**
 * The premium bundle of a category: its price and the courses it includes. offerMillisLeft is
 * how long its launch offer still runs (0 when there is none).
 */
class CourseBundle {
    var bundleId: String? = null
    var catId: String? = null
    var catName: String? = null
    var price: Int = 0
    var offerMillisLeft: Long = 0
    var courses: ArrayList<CourseItemPojo> = ArrayList()

    /** One course the bundle includes. */
    class CourseItemPojo {
        var courseId: String? = null
        var title: String? = null
        var image: String? = null
    }
}
