/*
 * Requests the teacher uploaded data for this profile's userId from the view model, sent with the
 * token and API key parameters.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

fun NewCompProfileActivity.TeacherUploadedDataApiCall() {
    val builder = CommonParams.Builder()
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(userCacheManager.token, "token")
    builder.add(userId, "userId")
    val params = CommonParams(builder)
    getViewModel().getTeacherUploadedData(params.map)
}
