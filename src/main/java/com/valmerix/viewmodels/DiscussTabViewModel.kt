package com.valmerix.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.valmerix.datamodels.ActivationData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient

/** Data the home tabs share: the signed-in user's getting-started checklist, cached answers. */
class DiscussTabViewModel(application: Application) : AndroidViewModel(application) {
    /** The checklist's steps as the backend last answered them; a failed load posts nothing. */
    val activationLiveData = MutableLiveData<ArrayList<ActivationData.CourseItem>>()

    fun loadActivation(token: String) {
        val builder = CommonParams.Builder()
        builder.add(token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getApiService().getUserActivation(params.map)
            .enqueue(object : ResponseResolver<ActivationData>(null, "User_Activation", params.toString()) {
                override fun success(body: ActivationData) {
                    activationLiveData.value = body.items
                }

                override fun failure(apiError: APIError) {
                }
            })
    }

    /** The answer last kept under a key (sqlite.CacheStore), null when none; see [fetchCachedResponse]. */
    val cachedResponse = MutableLiveData<String?>()

    fun fetchCachedResponse(key: String) {
        cachedResponse.value = com.valmerix.sqlite.CacheStore.get(getApplication(), key)
    }

    /** The enrolled courses the learn tab kept ("enrolled_courses"); see [fetchData]. */
    val subjects = MutableLiveData<Any?>()

    /** The study packages kept by the last fetch ("StudyPackages"); see [fetchData]. */
    val studyPackages = MutableLiveData<ArrayList<com.valmerix.datamodels.StudyPackage>>()

    /** Posts what is kept under key to [studyPackages] ("StudyPackages") or [subjects] (the courses); nothing when none is kept. */
    fun fetchData(key: String) {
        val json = com.valmerix.sqlite.CacheStore.get(getApplication(), key) ?: return
        if (key == "StudyPackages") {
            studyPackages.value = com.google.gson.Gson().fromJson(json,
                object : com.google.gson.reflect.TypeToken<ArrayList<com.valmerix.datamodels.StudyPackage>>() {}.type)
        } else {
            subjects.value = com.google.gson.Gson().fromJson<ArrayList<com.valmerix.datamodels.Course>>(json,
                object : com.google.gson.reflect.TypeToken<ArrayList<com.valmerix.datamodels.Course>>() {}.type)
        }
    }

    // The store tab's kept lists (StoreFragment): clearCache(key) posts what is kept under key.
    val bundlesLiveData = MutableLiveData<com.valmerix.datamodels.BundleResponse?>()
    val topCoursesLiveData = MutableLiveData<ArrayList<com.valmerix.datamodels.Course>?>()
    val studyPackagesLiveData get() = studyPackages

    fun clearCache(key: String) {
        val json = com.valmerix.sqlite.CacheStore.get(getApplication(), key)
        when (key) {
            "BundlesBoughtTogether" -> bundlesLiveData.value =
                json?.let { com.google.gson.Gson().fromJson(it, com.valmerix.datamodels.BundleResponse::class.java) }
            "top_classes" -> topCoursesLiveData.value = json?.let {
                com.google.gson.Gson().fromJson<ArrayList<com.valmerix.datamodels.Course>>(it,
                    object : com.google.gson.reflect.TypeToken<ArrayList<com.valmerix.datamodels.Course>>() {}.type)
            }
            else -> fetchData(key)
        }
    }
}
