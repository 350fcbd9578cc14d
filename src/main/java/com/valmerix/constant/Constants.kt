package com.valmerix.constant

import java.text.SimpleDateFormat
import java.util.Locale

/** Formats shared by the streak screens. */
object Constants {
    /** A streak day as the preferences, the backend and the weekly grid write it. */
    @JvmField
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** A streak day as the rows of the local streak database (StreakProvider) hold it. */
    @JvmField
    val DB_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
