package com.valmerix.activity

import android.app.Activity
import com.google.gson.JsonObject
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/**
 * The streak screen's profile counts (getOtherProfileBasicCounts): the tests and docs the user
 * did; then, as without them, the recommendations, learning stats and leaderboard are loaded.
 */
class ProfileCountsResolver(private val streakActivity: StreakDetailActivityNew, activity: Activity, params: String) :
    ResponseResolver<JsonObject>(activity, false, false, "OtherProfileBasicCounts", params) {

    override fun success(counts: JsonObject?) {
        streakActivity.totalTests = counts?.get("totalTests")?.asInt ?: 0
        streakActivity.totalDocs = counts?.get("totalDocs")?.asInt ?: 0
        loadRest()
    }

    override fun failure(error: APIError?) {
        loadRest()
    }

    private fun loadRest() {
        streakActivity.loadRecommendations()
        streakActivity.loadLearningStats()
        streakActivity.loadLeaderBoard()
    }
}
