/*
 * Fetches one course's details as soon as the object is built. init sends the token, key and
 * courseId to getCourseDetails and fills courseLiveData with the body, or with null on an error
 * status or a failed request. It extends no ViewModel, so nothing cancels the request.
 */
package com.valmerix.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A course's details (getCourseDetails), fetched once it is made; null when they could not be had. */
class CourseInfoViewModel(context: Context, courseId: String?) {
    val courseLiveData = MutableLiveData<CourseDetailsObject?>()

    init {
        val params = CommonParams.Builder()
            .add(UserCacheManager(context).token, "token").add("YOUR_API_KEY", "apiKey").add(courseId, "courseId").build()
        RestClient.getApiService().getCourseDetails(params.map).enqueue(object : Callback<CourseDetailsObject> {
            // setValue must run on the main thread, which is where Retrofit delivers callbacks on
            // Android by default.
            override fun onResponse(call: Call<CourseDetailsObject>, response: Response<CourseDetailsObject>) =
                courseLiveData.setValue(if (response.isSuccessful) response.body() else null)

            override fun onFailure(call: Call<CourseDetailsObject>, t: Throwable) = courseLiveData.setValue(null)
        })
    }
}
