package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.datamodels.ContentItem
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.RestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The activity screen's state: the topic analysis and the last backend answer as they arrive. */
class MyActivityViewModel : ViewModel() {
    val topicData = MutableLiveData<AnalysisTopicData>()
    val responseLiveData = MutableLiveData<CommonResponse>()
    /** The last page of the contents the user viewed, and of those rated. */
    val viewedRes = MutableLiveData<ArrayList<ContentItem>>()
    val ratedRes = MutableLiveData<ArrayList<ContentItem>>()
    /** The last page of the user's attempted tests (the backend's answer above). */
    val myActivityData: MutableLiveData<CommonResponse> get() = responseLiveData

    /** Loads a page of the user's attempted tests (UserId, page, token) into myActivityData; a failed request gives an empty page. */
    suspend fun loadMyActivity(params: Map<String, String>) {
        val page = withContext(Dispatchers.IO) {
            runCatching { RestClient.getRxInstance().getAttemptedTest(params).blockingFirst() }.getOrNull()
        }
        myActivityData.value = page ?: CommonResponse()
    }
}
