/*
 * Stamps the current minute into preferences, serializes the cart and gift loaders to JSON with
 * Gson, and sends both with the user's token through the repository's saveSharedPreferences call.
 * Every step runs inside one try block, so any Exception from a step is printed and swallowed, and
 * the caller never sees the failure.
 */
package com.valmerix.asynctask

import android.content.SharedPreferences
import androidx.appcompat.app.m
import com.valmerix.datamodels.ActivationDataLoader
import com.valmerix.datamodels.InfinityDataLoader
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date

class SaveUserPrefCoroutine(
    private val preferences: SharedPreferences?, private val cartData: ActivationDataLoader,
    private val giftData: InfinityDataLoader, private val userCacheManager: UserCacheManager,
    private val owner: m
) {
    suspend fun run() {
        try {
            // Minute precision, using the device's default locale and time zone. The stamp is
            // written before the upload, so it is kept even when the upload later fails.
            val currentDataTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
            // With null preferences the stamp is skipped and the upload still runs.
            preferences?.edit()?.putString("SAVESHAREDPREF_API_CALL_DATE", currentDataTime)?.apply()
            val locationDetailsInString: String = Gson().toJson(cartData)
            val giftStringJson: String = Gson().toJson(giftData)
            userCacheManager.getToken()
            val params = CommonParams.Builder()
            params.add(userCacheManager.getToken(), "token")
            params.add("YOUR_API_KEY", "apiKey")
            params.add(locationDetailsInString, "JSONValues")
            params.add(giftStringJson, "JSONValuesWithstring")
            // The parameter map is built from the builder only after all four entries are added.
            val paramsMap = CommonParams(params).getMap()
            // The cast throws ClassCastException if the value is not a MainRepository, and the
            // catch below absorbs it.
            val repository = owner.b as MainRepository
            repository.saveSharedPreferences(paramsMap)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
