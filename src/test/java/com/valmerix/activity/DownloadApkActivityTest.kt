/*
 * Drives the update download screen end to end, passing a release path on BackendServer as the
 * "url" extra. On success the APK is written to the cache's shared folder and handed to the
 * installer through the file provider URI, and the screen finishes. For a path the server lacks,
 * the screen stays open and shows a failure status.
 */
package com.valmerix.activity

import android.content.Intent
import android.widget.TextView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.signin_signup.ui.nextStarted
import com.valmerix.signin_signup.ui.open
import com.valmerix.signin_signup.ui.waitFor
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipFile

@RunWith(AppTestRunner::class)
class DownloadApkActivityTest {
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theUpdateIsDownloadedAndHandedToTheInstaller() {
        val screen = open<DownloadApkActivity>(Intent(app, DownloadApkActivity::class.java).putExtra("url", server.url() + "apk/valmerix-2.9.apk"))
        // The install intent points at the provider URI for the same file that is opened as a zip
        // below.
        val install = nextStarted()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.valmerix.fileprovider/shared/update.apk", install.data.toString())
        assertEquals(100, screen.progressBar.progress)
        // The file is read as a zip to confirm it is the 2.9 release, through the versionName in
        // its release.txt entry.
        ZipFile(File(app.cacheDir, "shared/update.apk")).use { apk ->
            assertTrue(String(apk.getInputStream(apk.getEntry("release.txt")).readBytes()).contains("\"versionName\":\"2.9\""))
        }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aReleaseTheServerHasNotIsNotInstalled() {
        val screen = open<DownloadApkActivity>(Intent(app, DownloadApkActivity::class.java).putExtra("url", server.url() + "apk/valmerix-0.1.apk"))
        val status = screen.findViewById<TextView>(ViewIds.tvStatus)
        // The failure text is set later, so the test polls until the status is no longer empty.
        waitFor { status.text.isNotEmpty() }
        assertEquals("The update could not be downloaded", status.text.toString())
        assertFalse(screen.isFinishing)
    }
}
