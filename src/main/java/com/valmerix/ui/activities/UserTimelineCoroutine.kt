/*
 * Requests the profile user's timeline, sending timelineDate as EndDate alongside the API key,
 * token and user id, through the view model's userTimelineAction.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.lifecycleScope
import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.launch

fun NewCompProfileActivity.getUserTimeline() {

    lifecycleScope.launch {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.token, "token")
        builder.add(userId, "userid")
        builder.add(timelineDate, "EndDate")
        val commonParams = CommonParams(builder)
        userCacheManager.token

        getViewModel().userTimelineAction(commonParams.map)
    }
}
