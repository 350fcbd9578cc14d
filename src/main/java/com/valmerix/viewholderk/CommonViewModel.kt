/*
 * Fetches another user's profile sections over Retrofit. Each public action takes a params map,
 * gets the matching call from RestClient's API service, and passes it with one LiveData to send,
 * which enqueues it and posts the outcome there. The actions share no state, so they may run in
 * any order or at once. Repeating an action starts a second request, and whichever answer lands
 * last stays in the holder, not necessarily the later request's.
 */
package com.valmerix.viewholderk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedResponse
import com.valmerix.datamodels.UnblockResponse
import com.valmerix.model.CommonCountNew
import com.valmerix.model.CourseCreatedTeacher
import com.valmerix.model.OtherUserInfoNew
import com.valmerix.model.OtherUsersTopResults
import com.valmerix.model.TeacherUploadedContent
import com.valmerix.retrofit2.RestClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Another user's profile, section by section: each action sends its request and puts the answer
 * (null when none came) into its LiveData, which the screen observes.
 */
class CommonViewModel : ViewModel() {
    /**
     * Each holder keeps one action's latest outcome. An HTTP error status still arrives as a
     * Response, so check isSuccessful; null means no response came at all.
     */
    val otherUserInfoLiveData = MutableLiveData<Response<OtherUserInfoNew?>?>()
    val commonCountLiveData = MutableLiveData<Response<CommonCountNew?>?>()
    val topResultsLiveData = MutableLiveData<Response<OtherUsersTopResults?>?>()
    val followLiveData = MutableLiveData<Response<String?>?>()
    val blockUserLiveData = MutableLiveData<Response<ApiResponse?>?>()
    val unblockUserLiveData = MutableLiveData<Response<UnblockResponse?>?>()
    val timelineLiveData = MutableLiveData<Response<FeedResponse?>?>()
    val enrolledCoursesLiveData = MutableLiveData<Response<List<Course>?>?>()
    val courseCreatedTeacherLiveData = MutableLiveData<Response<CourseCreatedTeacher?>?>()
    val teacherUploadedLiveData = MutableLiveData<Response<TeacherUploadedContent?>?>()

    /**
     * The shared type parameter ties the call to its target, so an action cannot post one
     * endpoint's answer into another's holder.
     */
    private fun <T> send(call: Call<T?>, target: MutableLiveData<Response<T?>?>) {
        call.enqueue(object : Callback<T?> {
            // postValue works from any thread. Several posts made before the main thread runs are
            // merged, so observers then see only the last one.
            override fun onResponse(call: Call<T?>, response: Response<T?>) = target.postValue(response)
            // Network errors and bodies that cannot be converted end here; the Throwable is
            // dropped and only null is posted.
            override fun onFailure(call: Call<T?>, t: Throwable) = target.postValue(null)
        })
    }

    fun getUserInfo(params: Map<String, String>) = send(RestClient.getApiService().getOtherUserInfo(params), otherUserInfoLiveData)

    fun getAllCount(params: Map<String, String>) = send(RestClient.getApiService().getAllCount(params), commonCountLiveData)

    fun otherProfileTopResultAction(params: Map<String, String>) =
        send(RestClient.getApiService().getOtherUserTopResults(params), topResultsLiveData)

    fun getFollowUnfollowStatus(params: Map<String, String>) =
        send(RestClient.getApiService().followUnfollowUser(params), followLiveData)

    fun blockUserAction(params: Map<String, String>) = send(RestClient.getApiService().blockUser(params), blockUserLiveData)

    fun unblockUserAction(params: Map<String, String>) = send(RestClient.getApiService().unblockUser(params), unblockUserLiveData)

    fun userTimelineAction(params: Map<String, String>) = send(RestClient.getApiService().getUserTimeline(params), timelineLiveData)

    fun getActiveCategoryCourses(params: Map<String, String>) =
        send(RestClient.getApiService().getActiveCategoryCourses(params), enrolledCoursesLiveData)

    fun getMyCreatedCourses(params: Map<String, String>) =
        send(RestClient.getApiService().getMyCreatedCourses(params), courseCreatedTeacherLiveData)

    fun getTeacherUploadedData(params: Map<String, String>) =
        send(RestClient.getApiService().getTeacherUploadedData(params), teacherUploadedLiveData)
}
