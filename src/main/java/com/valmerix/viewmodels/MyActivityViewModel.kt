package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.retrofit2.CommonResponse

/** The activity screen's state: the topic analysis and the last backend answer as they arrive. */
class MyActivityViewModel : ViewModel() {
    val topicData = MutableLiveData<AnalysisTopicData>()
    val responseLiveData = MutableLiveData<CommonResponse>()
}
