/*
 * Checks that the package's launcher intent names the splash activity. It also checks that the
 * splash, built from that intent, shows its animation view, its loading text and some quote.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import com.valmerix.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class SplashScreenActivityTest {

    @Test
    fun launcherStartsTheSplash() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(launch)).setup().get()
        val binding = activity.binding
        assertEquals(View.VISIBLE, binding.gifImageView.visibility)
        assertEquals("Loading…", binding.tvLoading.text.toString())
        // ifEmpty turns an empty quote into null, so this fails only when no quote text was set.
        assertNotNull(binding.tvQuote.text.toString().ifEmpty { null })
    }
}
