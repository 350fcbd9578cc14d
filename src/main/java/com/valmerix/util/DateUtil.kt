package com.valmerix.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date helpers; each member is what its callers use. */
object DateUtil {
    /** Whether dateTime (yyyy-MM-dd, with or without a time after it) is today's date. */
    @JvmStatic
    fun isToday(dateTime: String?): Boolean =
        dateTime != null && dateTime.startsWith(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))

    /** Whether a stamp (yyyy-MM-dd, as AnalyticsUtil2 writes them) is not of today (none is outdated too). */
    @JvmStatic
    fun isOutdated(stamp: String?): Boolean = stamp == null || AnalyticsUtil2.isNewDay(stamp)
}
