package com.valmerix.adapter

import android.os.Bundle
import android.view.View
import com.valmerix.datamodels.DailyStreakData

/** A day of the attendance grid (one learnt on, or today): logs the tap with the day and its seconds. */
class StreakClickListener(private val adapter: AttendanceStreakAdapter, private val day: DailyStreakData) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle()
        bundle.putString("date", day.date)
        bundle.putString("timeSpent", day.studySeconds)
        adapter.analytics.logEvent("StreakScr_day_click", bundle)
    }
}
