/*
 * Requests the follow/unfollow status for the profile's user, sent under the PeopleUserId key
 * along with the token and API key.
 */
package com.valmerix.ui.activities

import com.valmerix.retrofit2.CommonParams

fun NewCompProfileActivity.FollowUnFollowApiCall() {
    val builder = CommonParams.Builder()
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(userCacheManager.token, "token")
    builder.add(userId, "PeopleUserId")
    val params = CommonParams(builder)
    getViewModel().getFollowUnfollowStatus(params.map)
}
