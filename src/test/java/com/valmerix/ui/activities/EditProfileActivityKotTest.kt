/*
 * Covers the profile-editing screen: reaching it from the home drawer, showing the stored user's
 * name and email, uploading a picked picture, and the feedback sheet's action. Each test copies a
 * user record from the backend's users collection into the user-data preferences before building
 * an activity, so the screens read the signed-in user from there. A local waitUntil polls its
 * condition every 20 ms, idling the main looper in between, and fails after ten seconds.
 */
package com.valmerix.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valmerix.AppTestRunner
import com.valmerix.Course.ActionClickListener
import com.valmerix.R
import com.valmerix.commondialog.CommonDialog
import com.valmerix.home.HomeActivity
import com.valmerix.stub.BackendServer
import com.valmerix.util.UserCacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File

@RunWith(AppTestRunner::class)
class EditProfileActivityKotTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Once 10 000 ms have passed, check throws "timed out", so a condition that never
            // holds fails the test instead of hanging.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            // Idling runs the main-thread tasks posted meanwhile. Without it, callbacks posted to
            // the main looper would never run while this loop spins.
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun drawerOpensTheProfileAndAPickedPictureIsUploaded() {
        // The stored value is the JSON record of the user whose token is tok-2201.
        app.getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE).edit()
            .putString("prefs_user_data", BackendServer.start().find("users", "token", "tok-2201")).commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.tvQuote.tvEditProfile.performClick()
        // The drawer's edit link starts EditProfileActivityKot, and that same intent is used to
        // build the screen.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(EditProfileActivityKot::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(EditProfileActivityKot::class.java, next).setup().get()
        assertEquals("Nisha Verma", screen.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("nisha.verma@example.com", screen.findViewById<TextView>(R.id.tvEmail).text.toString())

        val picture = File(app.cacheDir, "me.png")
        // A 40 by 30 PNG is written to the cache dir, so the picker result points at a real file.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.findViewById<TextView>(R.id.tvChangePicture).performClick()
        // The change-picture tap started an activity for a result. Replying RESULT_OK with the
        // file's Uri feeds the screen's result handler.
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The CommonDialog appears once the upload has finished.
        waitUntil { screen.supportFragmentManager.findFragmentByTag(CommonDialog.TAG) != null }
        assertTrue(screen.isProfileImageUpdated)
        val image = BackendServer.start().find("users", "id", "2201")!!
        // The backend's record for user 2201 now holds an image path starting
        // images/2201-compressed followed by the file's base name.
        assertTrue(image, image.contains("images/2201-compressedme"))

        val dialog = screen.supportFragmentManager.findFragmentByTag(CommonDialog.TAG) as DialogFragment
        // Confirming the dialog is what writes the new image path into the user cache.
        dialog.requireView().findViewById<TextView>(R.id.tvOk).performClick()
        ShadowLooper.idleMainLooper()
        // After confirming, the cached profile image path ends with images/2201-compressedmejpg.
        assertTrue(UserCacheManager(app).getProfileImage().endsWith("images/2201-compressedmejpg"))
    }

    /** Kind 10 of the merged Course.ActionClickListener (nothing in the build makes it yet): the profile's feedback sheet. */
    @Test
    fun theFeedbackSheetThanksAndCloses() {
        app.getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE).edit()
            .putString("prefs_user_data", BackendServer.start().find("users", "token", "tok-2201")).commit()
        val screen = Robolectric.buildActivity(EditProfileActivityKot::class.java).setup().get()
        // The sheet is built and shown here so that the listener has a dialog to dismiss.
        val sheet = BottomSheetDialog(screen)
        sheet.show()
        // Kind 10 dismisses the given sheet and shows the thanks toast.
        ActionClickListener(10, screen, sheet).onClick(screen.findViewById(R.id.tvName))
        assertFalse(sheet.isShowing)
        assertEquals("Thanks for letting us know.", ShadowToast.getTextOfLatestToast())
    }
}
