package com.valmerix.activity

import com.valmerix.datamodels.AnalysisTopicData
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** The user's weak topics: they go into the list the request was sent with; a failed request leaves it empty. */
class WeakTopicSubscriber(
    private val activity: MySavedListActivity,
    private val topics: ArrayList<AnalysisTopicData.AnalysisTopicItem>
) : Observer<AnalysisTopicData> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(data: AnalysisTopicData) {
        topics.clear()
        topics.addAll(data.topics)
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
