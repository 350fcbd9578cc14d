/*
 * Sends the profile's user id, the cached token and the API key to the view model's request for
 * all counts.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

fun NewCompProfileActivity.CommonCountsApiCall() {
    val builder = CommonParams.Builder()
    builder.add(userId, "UserId")
    builder.add(userCacheManager.token, "token")
    builder.add("YOUR_API_KEY", "apiKey")
    val params = CommonParams(builder)

    getViewModel().getAllCount(params.map)
}
