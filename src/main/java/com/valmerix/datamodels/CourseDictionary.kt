package com.valmerix.datamodels

import java.io.Serializable

class CourseDictionary {

    /** A category the user follows; lists give it as id/name or as categoryId/categoryName. */
    class UserCategoriesOfInterest : Serializable {
        var id: Int = 0
        var name: String = ""
        var categoryId: Int = 0
        var categoryName: String? = null

        /** Fills whichever of the two namings is missing from the other. */
        fun normalize() {
            if (categoryId == 0) categoryId = id else if (id == 0) id = categoryId
            if (categoryName == null) categoryName = name else if (name.isEmpty()) name = categoryName!!
        }
    }
}
