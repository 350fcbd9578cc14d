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
        /** The course's description; the package page shows its first entry. */
        var description: ArrayList<String> = ArrayList()
        var authorName: String? = null
        /** How many learn the course this week. */
        var learnerCount: Int = 0
        /** What the course offers besides its contents, one line each. */
        var features: ArrayList<String> = ArrayList()
    }
}
