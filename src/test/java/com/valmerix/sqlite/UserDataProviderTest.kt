/*
 * Checks that the user-data provider gives one row whose data_saved column mirrors a string kept
 * in shared preferences, and that writes through the resolver change nothing.
 */
package com.valmerix.sqlite

import android.content.Context
import android.net.Uri
import com.valmerix.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class UserDataProviderTest {

    private val userData = Uri.parse("content://com.valmerix.sat.userdata/user_data")

    @Test
    fun exposesTheSavedStringAsOneRowAndIgnoresWrites() {
        val cr = resolver()
        assertEquals(listOf(""), cr.strings(userData, "data_saved"))

        // The provider is not notified; the next query reads the preference fresh, so it shows the
        // committed JSON.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE)
            .edit().putString("prefs_user_data", "{\"name\":\"A\"}").commit()
        assertEquals(listOf("{\"name\":\"A\"}"), cr.strings(userData, "data_saved"))

        // Insert gives no Uri and update and delete report zero rows, and the following read shows
        // the stored JSON unchanged.
        assertNull(cr.insert(userData, values("data_saved" to "x")))
        assertEquals(0, cr.update(userData, values("data_saved" to "x"), null, null))
        assertEquals(0, cr.delete(userData, null, null))
        assertEquals(listOf("{\"name\":\"A\"}"), cr.strings(userData, "data_saved"))
    }
}
