package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

fun NewCompProfileActivity.UserInfoApiCall() {
    val builder = CommonParams.Builder()
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(userId, "userid")
    builder.add(userCacheManager.token, "token")
    // The user key is spelled all lowercase for this call.
    builder.add(sourceUrl, "sourceUrl")
    val params = CommonParams(builder)

    params.toString()
    getViewModel().getUserInfo(params.map)
}
