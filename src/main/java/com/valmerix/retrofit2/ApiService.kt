package com.valmerix.retrofit2

import com.valmerix.datamodels.DeviceAllowedResponse
import com.valmerix.datamodels.UserData
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The backend's endpoints, in the forms their callers use (Call for execute/enqueue, suspend for
 * coroutines). Each takes the form fields of a CommonParams; paths are the method names.
 */
interface ApiService {

    /** Reports this device; the answer says whether it is blocked and gives its UUID. */
    @FormUrlEncoded
    @POST("checkDeviceUseAllowed")
    fun checkDeviceUseAllowed(@FieldMap params: Map<String, String>): Call<DeviceAllowedResponse>

    /** Saves the signed-in user's preference values; a non-2xx answer throws HttpException. */
    @FormUrlEncoded
    @POST("saveSharedPreferences")
    suspend fun saveSharedPreferences(@FieldMap params: Map<String, String>)

    /** The signed-in user's record: who the user is, the courses, the subscription. */
    @FormUrlEncoded
    @POST("getUserInfo")
    fun getUserInfo(@FieldMap params: Map<String, String>): Call<UserData>
}
