/*
 * While the activity's lastNetworkState is false, waits 800 ms, shows or hides the retry video on
 * the main dispatcher according to shouldShowRetry, then sets lastNetworkState to true.
 */
package com.valmerix.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun NetworkRetryCoroutine(activity: ContentDisplayActivity) {
    if (activity.lastNetworkState) return
    delay(800L)
    if (activity.shouldShowRetry()) {
        withContext(Dispatchers.Main) { activity.showRetryVideoPlay() }
    } else {
        withContext(Dispatchers.Main) { activity.hideRetryVideo() }
    }
    activity.lastNetworkState = true
}
