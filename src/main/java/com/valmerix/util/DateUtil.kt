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
}
