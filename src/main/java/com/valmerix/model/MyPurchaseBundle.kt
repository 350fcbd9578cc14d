package com.valmerix.model

/** A page of the courses of a purchased category (getMyPurchasesCourses); hasMore: another page follows. */
class MyPurchaseBundle {
    var bundles: ArrayList<PurchasedCourse>? = null
    private var hasMore: Boolean = false

    fun hasMore() = hasMore

    /** A course of the page. */
    class PurchasedCourse {
        var courseId: String? = null
        var title: String? = null
        var image: String? = null
    }
}
