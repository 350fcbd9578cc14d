package com.valmerix.viewmodels

import com.valmerix.datamodels.ContentItem
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Posts a page of the contents the user viewed to viewedRes; a failed request posts an empty page. */
class ViewedContentSubscriber(private val viewModel: MyActivityViewModel) : Observer<ArrayList<ContentItem>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(page: ArrayList<ContentItem>) {
        viewModel.viewedRes.value = page
    }

    override fun onError(e: Throwable) {
        viewModel.viewedRes.value = ArrayList()
    }

    override fun onComplete() {}
}

/** Posts a page of the contents the user rated to ratedRes; a failed request posts an empty page. */
class RatedContentSubscriber(private val viewModel: MyActivityViewModel) : Observer<ArrayList<ContentItem>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(page: ArrayList<ContentItem>) {
        viewModel.ratedRes.value = page
    }

    override fun onError(e: Throwable) {
        viewModel.ratedRes.value = ArrayList()
    }

    override fun onComplete() {}
}
