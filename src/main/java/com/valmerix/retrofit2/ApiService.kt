package com.valmerix.retrofit2

import com.google.gson.JsonObject
import com.valmerix.datamodels.ActivationData
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.datamodels.BannerData
import com.valmerix.datamodels.CourseBundle
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.DeviceAllowedResponse
import com.valmerix.datamodels.UserData
import com.valmerix.model.GetLinkDataModel
import io.reactivex.rxjava3.core.Observable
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

    /** The signed-in user's enrolled courses, their categories and the main category's bundle. */
    @FormUrlEncoded
    @POST("getEnrolledCourses")
    fun getEnrolledCourses(@FieldMap params: Map<String, String>): Call<CourseDictionary>

    /** The premium bundle of the signed-in user's main category with the courses it includes. */
    @FormUrlEncoded
    @POST("getCatCoursesForUser")
    fun getCatCoursesForUser(@FieldMap params: Map<String, String>): Observable<CourseBundle>

    /** The payment parameters the app's backend prepares for a later PayU checkout of a bundle. */
    @FormUrlEncoded
    @POST("getPayUBizData")
    fun getPayUBizData(@FieldMap params: Map<String, String>): Observable<JsonObject>

    /** The banners of the learn tab for the signed-in user's category. */
    @FormUrlEncoded
    @POST("getBanners")
    fun getBanners(@FieldMap params: Map<String, String>): Call<ArrayList<BannerData>>

    /** The signed-in user's feedback form link. */
    @FormUrlEncoded
    @POST("getFeedbackLink")
    fun getFeedbackLink(@FieldMap params: Map<String, String>): Call<GetLinkDataModel>

    /** The signed-in user's getting-started checklist. */
    @FormUrlEncoded
    @POST("getUserActivation")
    fun getUserActivation(@FieldMap params: Map<String, String>): Call<ActivationData>

    /** The signed-in user's weakest topics, from the tests taken. */
    @FormUrlEncoded
    @POST("getWeakTopic_Test")
    fun getWeakTopic_Test(@FieldMap params: Map<String, String>): Observable<AnalysisTopicData>
}
