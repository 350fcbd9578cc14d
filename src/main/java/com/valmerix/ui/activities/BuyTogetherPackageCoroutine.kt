/*
 * Builds the request parameters for the buy-together package call from a fixed key, the cached
 * token and the activity's catId. It logs an analytics event describing the call, then passes the
 * same parameter map to the activity's view model.
 */
package com.valmerix.ui.activities

import android.os.Bundle
import com.valmerix.retrofit2.CommonParams

class BuyTogetherPackageCoroutine(
    private val activity: MyPurchasesActivityK
) {
    fun run(){
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(activity.userCacheManager?.getToken(), "token")
        builder.add(activity.catId, "catId")
        val commonParams = CommonParams(builder)
        commonParams.toString()
        val bundle = Bundle().apply {
            putString("apiName", "apiCallForBuyTogetherPackageNew")
            // The session token is left out of the analytics event
            putString("params", HashMap(commonParams.map).apply { remove("token") }.toString())
        }
        activity.firebaseAnalytics.logEvent("MyPurchaseActivityK", bundle)
        // The view model gets the full map with the token still in it. Only the copy written to
        // the analytics bundle drops it.
        activity.viewModel.value.apiCallForBuyTogetherPackageNew(commonParams.map)
    }
}
