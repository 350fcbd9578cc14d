/*
 * Requests top results for another user's profile, taking the id from the launching intent's
 * user_id extra, and passes the parameter map to the view model's otherProfileTopResultAction.
 */
package com.valmerix.ui.activities

import androidx.lifecycle.lifecycleScope
import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.launch

fun NewCompProfileActivity.otherProfileTopResult() {

    lifecycleScope.launch {
        val builder = CommonParams.Builder()
        builder.add(intent?.getStringExtra("user_id"), "UserId")
        builder.add(userCacheManager.token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(builder)

        getViewModel().otherProfileTopResultAction(commonParams.map)
    }
}
