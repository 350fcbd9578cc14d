/*
 * Requests the courses created by the profile's user, sending the user id, token and API key
 * through the view model.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager

fun NewCompProfileActivity.CreatedCoursesApiCall() {
    val builder = CommonParams.Builder()
    builder.add(userId, "UserId")
    builder.add(UserCacheManager.getInstance(this).token, "token")
    builder.add("YOUR_API_KEY", "apiKey")
    val params = CommonParams(builder)
    getViewModel().getMyCreatedCourses(params.map)
}
