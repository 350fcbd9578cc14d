package com.valmerix.remote.repository

import com.valmerix.retrofit2.RestClient

/** The backend calls that coroutine code makes. */
class MainRepository {

    /** Saves the signed-in user's preference values; a non-2xx answer throws HttpException. */
    suspend fun saveSharedPreferences(params: Map<String, String>) = RestClient.getApiService().saveSharedPreferences(params)

    /** The plan of a bundle with its offer, as the payment screens show it. */
    suspend fun getPaymentDetails(params: Map<String, String>) = RestClient.getApiService().getPaymentDetails(params)

    /** The plans a bundle is sold in. */
    suspend fun getSubscriptionPlans(params: Map<String, String>) = RestClient.getApiService().getSubscriptionPlans(params)
}
