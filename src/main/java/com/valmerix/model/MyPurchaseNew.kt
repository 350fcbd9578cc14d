package com.valmerix.model

import com.valmerix.datamodels.CourseDictionary

/** The user's purchases and the categories they cover (getPurchaseBundle). */
class MyPurchaseNew {
    var purchases: ArrayList<PurchasesData>? = null
    var categories: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = null
}
