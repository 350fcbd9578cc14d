package com.valmerix.datamodels

import com.google.gson.JsonElement
import java.io.Serializable

/**
 * The signed-in user's courses as the backend answers them: the enrolled courses, the categories
 * they come from (categoryList, with categorySegData as the backend groups them) and the primary
 * bundle of the user's main category.
 */
class CourseDictionary {
    private var enrolledCourses: ArrayList<Course>? = null
    private var categoryList: ArrayList<UserCategoriesOfInterest>? = null
    private var categorySegData: JsonElement? = null
    private var primaryBundleId: String? = null

    /** The enrolled courses; an answer without them throws here. */
    fun getEnrolledCourses(): ArrayList<Course> = enrolledCourses!!

    fun getCategoryList(): ArrayList<UserCategoriesOfInterest>? = categoryList

    fun getCategorySegData(): JsonElement? = categorySegData

    fun getPrimaryBundleId(): String? = primaryBundleId

    /** A category the user follows; lists give it as id/name or as categoryId/categoryName. */
    class UserCategoriesOfInterest : Serializable {
        var id: Int = 0
        var name: String = ""
        var categoryId: Int = 0
        var categoryName: String? = null
        var imageUrl: String? = null

        /** Fills whichever of the two namings is missing from the other. */
        fun normalize() {
            if (categoryId == 0) categoryId = id else if (id == 0) id = categoryId
            if (categoryName == null) categoryName = name else if (name.isEmpty()) name = categoryName!!
        }
    }
}
