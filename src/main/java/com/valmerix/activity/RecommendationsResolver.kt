/*
 * Success gets the parsed RecommendationsResponse from ResponseResolver and passes its contents
 * and its tests to show, one section at a time. Show either hides a section or gives its list a
 * layout manager and adapter and then reveals it. Failure does nothing.
 */
package com.valmerix.activity

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.ChildStudyAdapter
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.RecommendationsResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/** The streak screen's recommendations: the contents and tests shown in their lists; an empty one stays hidden. */
class RecommendationsResolver(private val streakActivity: StreakDetailActivityNew, activity: Activity, params: String) :
    ResponseResolver<RecommendationsResponse>(activity, false, false, "Recommendations", params) {

    /**
     * A null response passes null to both calls, so both sections are hidden.
     */
    override fun success(response: RecommendationsResponse?) {
        show(response?.contents, streakActivity.binding.llRecommendedContent, streakActivity.binding.rvRecommendedContent)
        show(response?.tests, streakActivity.binding.llRecommendedTests, streakActivity.binding.rvRecommendedTests)
    }

    private fun show(items: ArrayList<Content>?, section: View, list: RecyclerView) {
        if (items.isNullOrEmpty()) {
            section.visibility = View.GONE
            return
        }
        // Each successful answer builds a new layout manager and a new ChildStudyAdapter,
        // replacing whatever the list had before.
        list.layoutManager = LinearLayoutManager(streakActivity)
        list.adapter = ChildStudyAdapter(streakActivity, items, streakActivity.firebaseAnalytics, true)
        section.visibility = View.VISIBLE
    }

    /**
     * On failure, each section keeps whatever visibility it already had.
     */
    override fun failure(error: APIError?) {
    }
}
