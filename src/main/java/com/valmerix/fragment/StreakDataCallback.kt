package com.valmerix.fragment

import android.app.Activity
import com.valmerix.R
import com.valmerix.datamodels.DailyStreakData
import com.valmerix.retrofit2.ResponseResolver

/**
 * The streak sheet's week (getStreakDataForDates): each day the server has replaces the blank one,
 * today's minutes are shown, and the days of the week with 10 minutes or more count for the challenge.
 */
class StreakDataCallback(private val sheet: StreakDetailsBottomSheet, private val activity: Activity, params: String) :
    ResponseResolver<ArrayList<DailyStreakData>>(activity, false, false, "GetStreakUserData", params) {

    override fun success(days: ArrayList<DailyStreakData>?) {
        val dateMap = sheet.dateMap ?: return
        days?.forEach { day ->
            if (day.isToday) {
                val minutes = minOf((day.studySeconds?.toIntOrNull() ?: 0) / 60, 10)
                sheet.binding?.tvTodayMin?.text = "$minutes/10 min " + activity.getString(R.string.today)
            }
            dateMap[day.date] = day
        }
        sheet.currentDay = dateMap.values.count { (it.studySeconds?.toIntOrNull() ?: 0) >= 600 }
        sheet.dateList!!.addAll(dateMap.keys)
        sheet.adapter!!.notifyDataSetChanged()
        StreakDetailsBottomSheet.updateStreakUi(sheet)
    }
}
