package com.valmerix.util

/** Dates the app keeps as stamps ("yyyy-MM-dd", as AnalyticsUtil2 writes them). */
object DateUtil {
    /** Whether a stamp is not of today (none is outdated too). */
    @JvmStatic
    fun isOutdated(stamp: String?): Boolean = stamp == null || AnalyticsUtil2.isNewDay(stamp)
}
