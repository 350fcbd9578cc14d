/*
 * Exercises four provider authorities, plus a userdata one, through the app's ContentResolver.
 * Each test expects an IllegalArgumentException, a NumberFormatException, a null insert or a row
 * count. The course and daily-streak URIs are shared fields, and streak builds a complete streak
 * row so that only the value under test varies.
 */
package com.valmerix.sqlite

import android.net.Uri
import com.valmerix.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The providers' own rules: which URIs they accept, which values they demand, what they notify. */
@RunWith(AppTestRunner::class)
class ProviderRulesTest {

    private val cr = resolver()
    private val streaks = StreakContract.DailyStreaks.DAILY_STREAKS_URI
    private val courses = SatContract.Courses.COURSES_URI

    /**
     * Supplies every streak column, with _id chosen by the caller and duration as a long, so an
     * insert fails only for the reason a test adds.
     */
    private fun streak(id: Int, date: String) =
        values("_id" to id, "date" to date, "duration" to 60L, "streak_count" to 1, "longest_streak" to 1)

    @Test
    fun unknownUrisAreRejected() {
        // Each authority must reject a path it does not know in all four operations.
        for (authority in listOf("com.valmerix.satactivity_feed", "com.valmerix.satcontent_page",
                "com.valmerix.sat", "com.valmerix.sat_streak_data")) {
            val unknown = Uri.parse("content://$authority/nowhere")
            assertThrows(IllegalArgumentException::class.java) { cr.query(unknown, null, null, null, null) }
            assertThrows(IllegalArgumentException::class.java) { cr.insert(unknown, values("x" to "y")) }
            assertThrows(IllegalArgumentException::class.java) { cr.update(unknown, values("x" to "y"), null, null) }
            assertThrows(IllegalArgumentException::class.java) { cr.delete(unknown, null, null) }
        }
        // The userdata authority is checked for query only.
        assertThrows(IllegalArgumentException::class.java) {
            cr.query(Uri.parse("content://com.valmerix.sat.userdata/other"), null, null, null, null)
        }
    }

    @Test
    fun insertsGoOnlyToCollectionsAndNeedTheirValues() {
        val item = mapOf(
            Uri.parse("content://com.valmerix.satactivity_feed/activity_feed_offline/1") to values("feed_data" to "a"),
            Uri.withAppendedPath(courses, "1") to values("course_id" to "1", "course_string" to "s", "course_date" to "d"),
            Uri.withAppendedPath(streaks, "2024-01-01") to streak(1, "2024-01-01"),
        )
        // An insert through an item URI, whether it ends in a row id, a course id or a date, is
        // refused.
        item.forEach { (uri, v) -> assertThrows(IllegalArgumentException::class.java) { cr.insert(uri, v) } }

        // Each insert lacks a column its table needs, such as course_date for courses, or the
        // question column for a timeline question given only the doc-video one. The streak row
        // also gives duration as the text ten.
        val missing = listOf(
            ActivityFeedContract.TimelineQuestion.TIMELINE_QUESTION_URI to values("doc_video_data" to "a"),
            ContentPageContract.ContentPageOffline.CONTENT_PAGE_OFFLINE_URI to values("content_id" to "1"),
            SavedListContract.ListEntry.CONTENT_URI to values("list_data" to "[]"),
            ContentPageContract.QuestionsOffline.QUESTIONS_OFFLINE_URI to values("post_id" to "1"),
            courses to values("course_id" to "1", "course_string" to "s"),
            streaks to values("date" to "2024-01-01", "duration" to "ten", "streak_count" to 1, "longest_streak" to 1),
        )
        missing.forEach { (uri, v) -> assertThrows(IllegalArgumentException::class.java) { cr.insert(uri, v) } }
    }

    @Test
    fun updatesRejectExplicitNullsAndSkipEmptyValues() {
        cr.insert(courses, values("course_id" to "5", "course_string" to "s", "course_date" to "d"))
        val course = Uri.withAppendedPath(courses, "5")
        // An explicit null for a required column is refused on update, unlike a column that is
        // left out.
        assertThrows(IllegalArgumentException::class.java) { cr.update(course, values("course_date" to null), null, null) }
        // Text that is not a number is refused for duration.
        assertThrows(IllegalArgumentException::class.java) { cr.update(streaks, values("duration" to "long"), null, null) }
        assertThrows(IllegalArgumentException::class.java) {
            cr.update(ActivityFeedContract.TimelineDocVideo.TIMELINE_DOC_VIDEO_URI, values("doc_video_data" to null), null, null)
        }
        // Empty values change nothing: the count is 0 and the course keeps its string.
        assertEquals(0, cr.update(course, values(), null, null))
        assertEquals(listOf("s"), cr.strings(course, "course_string"))
    }

    @Test
    fun itemUrisReplaceTheCallersSelection() {
        cr.insert(courses, values("course_id" to "42", "course_string" to "s", "course_date" to "d"))
        // The segment is read as a number, so leading zeros drop and text is refused.
        assertEquals(listOf("42"), cr.strings(Uri.withAppendedPath(courses, "0042"), "course_id", "course_id=?", arrayOf("7")))
        assertThrows(NumberFormatException::class.java) { cr.query(Uri.withAppendedPath(courses, "abc"), null, null, null, null) }

        cr.insert(streaks, streak(1, "2024-01-01"))
        cr.insert(streaks, streak(2, "2024-01-02"))
        val day = Uri.withAppendedPath(streaks, "2024-01-02")
        // On a date URI, the selection 1=1 would match both days on its own, yet only the
        // 2024-01-02 row is updated and then deleted.
        assertEquals(1, cr.update(day, values("streak_count" to 9), "1=1", null))
        assertEquals(1, cr.delete(day, "1=1", null))
        // Only the first day remains, with its count still 1.
        assertEquals(listOf("1"), cr.strings(streaks, "streak_count"))
    }

    @Test
    fun failedInsertReturnsNullAndChangesNotifyObservers() {
        // Stores a streak with _id 60. The next insert, which reuses that _id, returns null
        // instead of throwing.
        assertNotNull(cr.insert(streaks, streak(60, "2024-02-29")))
        // The same day of year a year later reuses _id 60.
        assertNull(cr.insert(streaks, streak(60, "2025-03-01")))

        val questions = ContentPageContract.QuestionsOffline.QUESTIONS_OFFLINE_URI
        cr.insert(questions, values("post_id" to "p", "post_data" to "d"))
        cr.update(questions, values("post_data" to "e"), null, null)
        // Deleting from the empty course table returns 0.
        assertEquals(0, cr.delete(courses, null, null))
        // The question list insert, the failed insert and the empty delete notify nobody.
        assertEquals(listOf(streaks, questions), shadowOf(cr).notifiedUris.map { it.uri })
    }
}
