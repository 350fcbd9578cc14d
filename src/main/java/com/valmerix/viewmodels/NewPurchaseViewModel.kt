package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/** My purchases' bundles bought together: the backend's answer (getBuyTogethrContent), or null when it could not be asked. */
class NewPurchaseViewModel : ViewModel() {
    val buyTogetherData = MutableLiveData<Response<*>?>()

    /** The bundles sold together with the user's purchases' categories (no category given). */
    suspend fun getBuyTogetherPackages(token: String?) {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(token, "token")
        buyTogetherData.value = fetch(CommonParams(builder).map)
    }

    /** The bundles sold together with the category the params name. */
    fun apiCallForBuyTogetherPackageNew(params: Map<String, String>) {
        viewModelScope.launch { buyTogetherData.value = fetch(params) }
    }

    private suspend fun fetch(params: Map<String, String>): Response<*>? = withContext(Dispatchers.IO) {
        try {
            RestClient.getApiService().getBuyTogetherPackages(params).execute()
        } catch (e: java.io.IOException) {
            null
        }
    }
}
