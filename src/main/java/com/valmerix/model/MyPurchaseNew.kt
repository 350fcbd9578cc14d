package com.valmerix.model

import com.valmerix.datamodels.CourseDictionary

/** The user's purchases and the categories they cover (getPurchaseBundle). */
class MyPurchaseNew {
    var purchases: ArrayList<PurchasesData>? = null
    var categories: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = null

    /** The bundle and title of the first purchase (a purchase of several courses is one bundle). */
    fun getPurchaseId(): String? = purchases?.firstOrNull()?.bundleId

    fun getPurchaseName(): String? = purchases?.firstOrNull()?.title
}
