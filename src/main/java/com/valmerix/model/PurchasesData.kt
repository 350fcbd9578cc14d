package com.valmerix.model

/**
 * One of the user's purchases (getPurchaseBundle): a bundle, or a single course where
 * isCoursePurchase, with what was paid and until when it runs.
 */
class PurchasesData {
    var bundleId: String = "0"
    var catId: String? = null
    var catName: String? = null
    var courseId: Int = 0
    var isCoursePurchase: Boolean = false
    var title: String? = null
    var amount: Int = 0
    var validTill: String? = null

    /** Whether the purchase still runs (validTill, yyyy-MM-dd, is not past), so it can be extended rather than renewed. */
    fun canExtend(): Boolean = !validTill.isNullOrEmpty() && validTill!! >= java.time.LocalDate.now().toString()
}
