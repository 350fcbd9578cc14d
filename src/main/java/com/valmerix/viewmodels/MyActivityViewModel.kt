package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.AnalysisTopicData

/** The activity screen's state: the topic analysis as it arrives. */
class MyActivityViewModel : ViewModel() {
    val topicData = MutableLiveData<AnalysisTopicData>()
}
