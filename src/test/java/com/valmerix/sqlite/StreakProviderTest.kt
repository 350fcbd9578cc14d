/*
 * Exercises the streak provider through a ContentResolver: two daily rows are inserted on the
 * table URI, then one of them is read, updated and deleted through a URI that ends in its date.
 * The steps share one provider, so each later check depends on the writes before it.
 */
package com.valmerix.sqlite

import android.net.Uri
import com.valmerix.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class StreakProviderTest {

    @Test
    fun dailyStreaksAreAddressedByDate() {
        val cr = resolver()
        val streaks = StreakContract.DailyStreaks.DAILY_STREAKS_URI
        // The first row fills every column. The second row leaves out total_learning_days, and the
        // table read below lists durations in insert order.
        cr.insert(streaks, values("_id" to 60, "date" to "2024-02-29", "duration" to 700L,
                "streak_count" to 3, "longest_streak" to 5, "total_learning_days" to 9))
        cr.insert(streaks, values("_id" to 61, "date" to "2024-03-01", "duration" to 90L,
                "streak_count" to 0, "longest_streak" to 5))
        assertEquals(listOf("700", "90"), cr.strings(streaks, "duration"))

        // The date string is the path segment that selects the row, so the update and the delete
        // each report exactly one row changed.
        val day = Uri.withAppendedPath(streaks, "2024-02-29")
        cr.query(day, arrayOf("date", "streak_count", "longest_streak", "total_learning_days"), null, null, null)!!.use {
            it.moveToFirst()
            // Indexes 1 to 3 skip date at index 0, so 3, 5 and 9 come from the first insert.
            assertEquals(listOf(3, 5, 9), (1..3).map(it::getInt))
        }
        assertEquals(1, cr.update(day, values("duration" to 1200L, "streak_count" to 4), null, null))
        assertEquals(listOf("1200"), cr.strings(day, "duration"))
        assertEquals(1, cr.delete(day, null, null))
        // Only the second row's date remains after the delete.
        assertEquals(listOf("2024-03-01"), cr.strings(streaks, "date"))
    }
}
