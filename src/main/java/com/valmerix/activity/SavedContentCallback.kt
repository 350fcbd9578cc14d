package com.valmerix.activity

import com.valmerix.datamodels.FeedItem
import com.valmerix.retrofit2.ResponseResolver

/**
 * The user's saved documents and videos, newest first: the recently saved list shows them all, the
 * document and video tiles get their counts and lists ("p" and "t" are documents).
 */
class SavedContentCallback(private val activity: MySavedListActivity, params: String) :
    ResponseResolver<ArrayList<FeedItem>?>(activity, "getDocAndVideoSavedContent", params) {
    override fun success(items: ArrayList<FeedItem>?) {
        val saved = items ?: ArrayList()
        val docs = ArrayList(saved.filter { it.contentType.equals("p", true) || it.contentType.equals("t", true) })
        val videos = ArrayList(saved.filter { it !in docs })
        activity.docList = docs
        activity.videoList = videos
        activity.binding.tvDocCount.text = docs.size.toString()
        activity.binding.tvVideoCount.text = videos.size.toString()
        activity.savedItems.clear()
        activity.savedItems.addAll(saved)
        activity.adapter.refresh()
    }
}
