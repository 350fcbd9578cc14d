package com.valmerix.activity

import android.content.Intent
import android.provider.CalendarContract
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A scheduled test's instructions (opened from the full scorecard, fragment/TestResultHandler.kt,
 * which later work brings in); the members its share-link answer (CreateWebUrlCallback) sets.
 * It has no view of its own yet.
 */
class TestInstructionsActivity : AppCompatActivity() {
    /** The test's share link, once the backend made it. */
    var openUrl: String = ""

    /** Where the share link is shown. */
    lateinit var helper: TextView

    /** Offers the test, with its link, to the device's calendar. */
    fun addToCalendar() {
        startActivity(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title.toString())
            .putExtra(CalendarContract.Events.DESCRIPTION, openUrl))
    }
}
