/*
 * Sends a block request for the profile's userId by building a parameter map and handing it to the
 * view model's blockUserAction.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.lifecycleScope
import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.launch

fun NewCompProfileActivity.apiCallToBlockUser() {

    // The coroutine is cancelled when the activity's lifecycle is destroyed.
    lifecycleScope.launch {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userId, "RecieverId")
        val commonParams = CommonParams(builder)

        getViewModel().blockUserAction(commonParams.map)
    }
}
