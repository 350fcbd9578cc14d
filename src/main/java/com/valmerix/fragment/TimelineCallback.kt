package com.valmerix.fragment

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.valmerix.R
import com.valmerix.datamodels.FeedResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/**
 * A page of the timeline tab's list (getUserTimeline): the loading row goes, the page is added to
 * the shown and the unfiltered lists, the next page starts from the page's date (loading stays
 * enabled only while one is given), and the placeholder shows when nothing at all is listed. A
 * failure with nothing listed shows the retry.
 */
class timelineCallback(
    private val fragment: TimelineFragment,
    activity: Activity?,
    params: String
) : ResponseResolver<FeedResponse?>(activity, "getUserTimeline", params) {

    override fun success(response: FeedResponse?) {
        if (!fragment.isAdded) return
        stopLoading()
        fragment.forceRefresh = false
        val page = response?.getFeedList() ?: ArrayList()
        fragment.items.addAll(page)
        fragment.allItems.addAll(page)
        fragment.endDate = response?.getDate() ?: ""
        fragment.timelineAdapter.loadingEnabled = !TextUtils.isEmpty(fragment.endDate)
        fragment.timelineAdapter.notifyDataSetChanged()
        if (fragment.items.isEmpty()) {
            fragment.placeholderLayout.visibility = View.VISIBLE
            fragment.placeholderText.text = fragment.getString(R.string.no_more_feed_for_today)
        } else {
            fragment.placeholderLayout.visibility = View.GONE
        }
    }

    override fun failure(error: APIError) {
        if (!fragment.isAdded) return
        stopLoading()
        fragment.timelineAdapter.notifyDataSetChanged()
        if (fragment.items.isEmpty()) {
            fragment.placeholderLayout.visibility = View.GONE
            fragment.noInternetLayout.visibility = View.VISIBLE
        }
    }

    private fun stopLoading() {
        fragment.swipeRefreshLayout.isRefreshing = false
        fragment.progressWheel.stopSpinning()
        fragment.progressWheel.visibility = View.GONE
        fragment.noInternetLayout.visibility = View.GONE
        // The loading row of a page asked for while scrolling
        if (fragment.items.isNotEmpty() && fragment.items[fragment.items.size - 1] == null) {
            fragment.items.removeAt(fragment.items.size - 1)
        }
    }
}
