/*
 * Packs the token, API key and one category id into a parameter map and requests that category's
 * active courses from the view model.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

fun NewCompProfileActivity.CategoryCoursesApiCall(categoryId: Int) {
    val builder = CommonParams.Builder()
    builder.add(userCacheManager.token, "token")
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(categoryId, "CategoryIds")
    val params = CommonParams(builder)

    getViewModel().getActiveCategoryCourses(params.map)
}
