/*
 * Works out date strings around today, stores them in LearnFragmentNew fields, and decides whether
 * to fetch seven-day streak data. The range passed to fetchStreakData runs from six days back to
 * today. While the popup flag is unset, a fetch happens only when isNewDay reports a new day.
 * After the popup, the fetch depends on two stored values and today's day of month.
 */
package com.valmerix.fragment

import com.valmerix.util.AnalyticsUtil2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun LearnFragmentNew.getDateForStreaks(){
    calendar = Calendar.getInstance()
    val dateFormat1: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val dateFormat2: DateFormat = SimpleDateFormat("dd", Locale.getDefault())
    val dateFormat3: DateFormat = SimpleDateFormat("MM", Locale.getDefault())

    val date = Date()
    val d = dateFormat2.format(date)
    calendar!!.time = date
    val endDate: Date = calendar!!.time

    calendar!!.add(Calendar.DATE, -6)  // Subtract 6 days
    val startDate: Date = calendar!!.time


    // 14 is added to the calendar already moved back six days, so middleDate is eight days after
    // today. For example, if today is the 10th, the start is the 4th and the middle is the 18th.
    calendar!!.add(Calendar.DATE, 14) // Add 14 more days
    val middleDate: Date = calendar!!.time

    val monthStartDate = dateFormat1.format(startDate)
    // selectedCategory receives today in yyyy-MM-dd form and is the end date passed to
    // fetchStreakData.
    selectedCategory = dateFormat1.format(endDate)
    popShownDateAlt = dateFormat3.format(middleDate)
    couponCode = dateFormat3.format(startDate)
    paymentMode = dateFormat2.format(middleDate)


    if (!learnViewModel.defaultPreferences!!.getBoolean(
            "IS_SEVEN_DAY_POP_SHOWN",
            false
        )
    ) {
        val prevDate =
            learnViewModel.defaultPreferences.getString("SEVEN_DAY_CHALLENGE_LAST_APP_CALL_DATE", "")
        // When isNewDay is false, today's date is written under the last-call key instead of
        // fetching.
        if (AnalyticsUtil2.isNewDay(prevDate!!)) {
            fetchStreakData(monthStartDate, selectedCategory!!)
        } else androidx.compose.foundation.layout.E.a(this).putString(
            "SEVEN_DAY_CHALLENGE_LAST_APP_CALL_DATE",
            selectedCategory!!
        ).apply()
    } else {

        val startMonth =
            learnViewModel.defaultPreferences.getString("POP_SHOWN_DATE", "0")
        val popShownDate = learnViewModel.defaultPreferences!!.getString("START_MONTH_SHOW_DATE", "0")
        // The fetch needs both stored values to parse as the same integer and POP_SHOWN_DATE to be
        // below today's day. For example, both at "5" fetches on the 9th but not on the 3rd. A
        // non-numeric value throws NumberFormatException.
        if (((popShownDate)!!.toInt() ==
                    learnViewModel.defaultPreferences.getString("POP_SHOWN_DATE", "0")!!.toInt())
        ) {
            if (((startMonth)!!.toInt()) < (d.toInt())) {
                fetchStreakData(monthStartDate, selectedCategory!!)
            }
        }
    }

}
