/*
 * Runs the same insert, query, update and delete sequence through the ContentResolver against each
 * of the three activity-feed tables. A collection URI covers the whole table, and a URI with an
 * appended number addresses one row by its id.
 */
package com.valmerix.sqlite

import android.content.ContentUris
import com.valmerix.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ActivityFeedProviderTest {

    @Test
    fun eachTableInsertsQueriesUpdatesAndDeletesByRowId() {
        val tables = mapOf(
            ActivityFeedContract.ActivityFeedOffline.ACTIVITY_FEED_OFFLINE_URI to "feed_data",
            ActivityFeedContract.TimelineQuestion.TIMELINE_QUESTION_URI to "question_data",
            ActivityFeedContract.TimelineDocVideo.TIMELINE_DOC_VIDEO_URI to "doc_video_data",
        )
        val cr = resolver()
        for ((uri, column) in tables) {
            // insert returns the new row's URI, whose last segment is the row id.
            val first = cr.insert(uri, values(column to "a"))!!
            cr.insert(uri, values(column to "b"))
            assertEquals(listOf("a", "b"), cr.strings(uri, column))
            // Querying that URI returns only its own row.
            assertEquals(listOf("a"), cr.strings(first, column))
            assertEquals(1, cr.update(first, values(column to "c"), null, null))
            assertEquals(listOf("c", "b"), cr.strings(uri, column))
            // Rebuilds the first row's id URI with parseId and withAppendedId; it equals the one
            // insert returned.
            assertEquals(1, cr.delete(ContentUris.withAppendedId(uri, ContentUris.parseId(first)), null, null))
            // A selection on the collection URI updates only the matching row, turning b into d.
            assertEquals(1, cr.update(uri, values(column to "d"), "$column=?", arrayOf("b")))
            assertEquals(listOf("d"), cr.strings(uri, column))
            // Deleting the one remaining row leaves the table empty for the next pass of the loop.
            assertEquals(1, cr.delete(uri, null, null))
        }
    }
}
