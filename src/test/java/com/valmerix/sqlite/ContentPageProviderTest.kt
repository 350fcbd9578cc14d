/*
 * Checks that the offline content pages, saved lists and offline questions are addressed by a text
 * key column rather than by row id. A URI with an appended segment selects the rows whose key
 * equals that segment. Each pass inserts one row keyed "k 1" and one keyed 42, then reads, updates
 * and deletes through the key URI.
 */
package com.valmerix.sqlite

import android.net.Uri
import com.valmerix.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ContentPageProviderTest {

    @Test
    fun eachTableWorksByItsTextKey() {
        val tables = listOf(
            Triple(ContentPageContract.ContentPageOffline.CONTENT_PAGE_OFFLINE_URI, "content_id", "content_page_data"),
            Triple(SavedListContract.ListEntry.CONTENT_URI, "list_name", "list_data"),
            Triple(ContentPageContract.QuestionsOffline.QUESTIONS_OFFLINE_URI, "post_id", "post_data"),
        )
        val cr = resolver()
        for ((uri, key, data) in tables) {
            // "k 1" contains a space, so Uri.withAppendedPath encodes it, and the provider has to
            // match the decoded segment.
            cr.insert(uri, values(key to "k 1", data to "a"))
            val row = cr.insert(uri, values(key to "42", data to "b"))!!
            assertEquals(listOf("a", "b"), cr.strings(uri, data))
            val item = Uri.withAppendedPath(uri, "k 1")
            assertEquals(listOf("a"), cr.strings(item, data))
            // A numeric segment is a key too, not a row id, but in the offline content, where it is
            // the row id of the URI that insert gives.
            val numeric = if (key == "content_id") row else Uri.withAppendedPath(uri, "42")
            assertEquals(listOf("b"), cr.strings(numeric, data))
            // The update repeats the key in its values; only the data column changes.
            assertEquals(1, cr.update(item, values(key to "k 1", data to "c"), null, null))
            assertEquals(listOf("c"), cr.strings(item, data))
            assertEquals(1, cr.delete(item, null, null))
            assertEquals(listOf("b"), cr.strings(uri, data))
            // The remaining row is removed through a selection on the collection URI.
            assertEquals(1, cr.delete(uri, "$key=?", arrayOf("42")))
        }
    }
}
