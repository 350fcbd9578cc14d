package com.valmerix.activity

import android.app.Activity
import com.google.gson.Gson
import com.valmerix.datamodels.AnalyticCountData
import com.valmerix.retrofit2.ResponseResolver

/**
 * The user's learning counts for the courses screen: kept under "GetUserAnalyticsCounts" (what
 * onResume shows first next time), shown, and the three counters move in.
 */
class AnalyticsCountsCallback(val activity: RecommendedCourseActivity, host: Activity, params: String) :
    ResponseResolver<AnalyticCountData>(host, "GetUserAnalyticsCounts", params) {

    override fun success(data: AnalyticCountData?) {
        if (data == null) return
        activity.preferences.edit().putString("GetUserAnalyticsCounts", Gson().toJson(data)).apply()
        activity.showAnalyticsCounts(data)
        activity.minutesAnimator.start()
        activity.countAnimator.start()
        activity.testsAnimator.start()
    }
}
