package com.valmerix.viewmodels

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import kotlinx.coroutines.launch

/**
 * Asks the backend for the premium bundle of category catId and opens its plans on the payment
 * screen; when the backend has none (or cannot be reached) a toast says so.
 */
fun HomeViewModel.callApiForGetBundleID(catId: String?, catName: String, activity: Activity) {
    val builder = CommonParams.Builder()
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(UserCacheManager(activity).getToken(), "token")
    builder.add(catId.orEmpty(), "catId")
    val params = CommonParams(builder).map
    viewModelScope.launch {
        val bundleId = runCatching { RestClient.getApiService().getPaymentDetails(params).body()?.getBundleId() }.getOrNull()
        if (bundleId.isNullOrEmpty()) {
            CommonUtil.showToast(activity, activity.getString(com.valmerix.R.string.something_went_wrong))
            return@launch
        }
        val bundle = Bundle()
        bundle.putString("catId", catId)
        bundle.putString("catName", catName)
        bundle.putInt("bundleId", bundleId.toIntOrNull() ?: 0)
        bundle.putString("courseId", "0")
        activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
    }
}
