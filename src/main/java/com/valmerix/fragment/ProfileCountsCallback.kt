package com.valmerix.fragment

import android.app.Activity
import com.google.gson.JsonObject
import com.valmerix.retrofit2.ResponseResolver

/** The streak sheet's profile counts: the user's learning days, where they are more than counted so far. */
class ProfileCountsCallback(private val sheet: StreakDetailsBottomSheet, activity: Activity, params: String) :
    ResponseResolver<JsonObject>(activity, false, false, "OtherProfileBasicCounts", params) {

    override fun success(counts: JsonObject?) {
        sheet.learningDays = maxOf(sheet.learningDays, counts?.get("totalDays")?.asInt ?: 0)
        StreakDetailsBottomSheet.updateStreakUi(sheet)
    }
}
