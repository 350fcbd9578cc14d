/*
 * Checks the content screen opened for a video by conId with contentType "v". It covers loading
 * details into the view model, the timeline rows, seeking from a row, the time-spent record sent
 * on pause, the locked notice for a paid course, retry after player errors, the rating sheet and
 * sharing. Asynchronous work is awaited with waitUntil. What the screen sent is read back from
 * BackendServer's stored records, looked up by collection and field and parsed as JSON.
 */
package com.valmerix.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.stub.BackendServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(AppTestRunner::class)
class ContentDisplayActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the controller rather than the activity, so a case can later drive the lifecycle, as
     * pause() does.
     */
    private fun open(conId: Long) = Robolectric.buildActivity(ContentDisplayActivity::class.java,
        Intent(app, ContentDisplayActivity::class.java).putExtra("conId", conId).putExtra("contentType", "v")).setup()

    /** The timeline's rows, laid out. */
    private fun ContentDisplayActivity.rows(): List<View> {
        val list = binding.videoPage.rvVideoTimeline
        // Exact width and bounded height make the timeline create its visible rows, which rows()
        // then returns in order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aVideoPlaysWithItsTimelineAndTheTimeWatchedIsSaved() {
        signIn("tok-gopal-7")
        val controller = open(5002)
        val video = controller.get()
        // A non-null contentDetails value means the details have loaded and the views are bound.
        waitUntil { video.mContVModel.contentDetails.value != null }
        assertEquals("Finding the main idea", video.binding.tvContentTitle.text.toString())
        assertEquals("Meera Joshi", video.binding.videoPage.tvTextUserName.text.toString())
        assertTrue(shadowOf(video.binding.videoView).videoURIString.endsWith("/videos/5002.mp4"))
        assertEquals(3, video.rows().size)

        val second = video.rows()[1]
        // 01:35 is 1 × 60 + 35 = 95 seconds, so clicking this row seeks the player to 95,000 ms.
        assertEquals("01:35", second.findViewById<TextView>(ViewIds.tvVideoTimer).text.toString())
        second.performClick()
        assertEquals(95_000, video.binding.videoView.currentPosition)
        // Only the clicked row shows its arrow; the other rows' arrows are INVISIBLE, not GONE.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE),
            video.rows().map { it.findViewById<View>(ViewIds.ivTimelineArrow).visibility })

        controller.pause()
        // Pausing triggers one time-spent call; the wait needs both the counter and the stored
        // record for user 7.
        waitUntil { video.timeCallCount == 1 && BackendServer.start().find("timeSpent", "userId", "7") != null }
        assertEquals("5002", JSONObject(BackendServer.start().find("timeSpent", "userId", "7")!!).getString("conId"))
    }

    @Test
    fun aPaidCoursesVideoShowsTheNoticeThatFitsTheUsersPlan() {
        signIn("tok-asha-1")
        val video = open(5004).get()
        waitUntil { video.binding.limitReachedLayout.root.visibility == View.VISIBLE }
        val limit = video.binding.limitReachedLayout
        // Without the course in the plan, the locked view shows and the unlocked one is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(limit.lockedView.visibility, limit.unlockedView.visibility))
        assertEquals(app.getString(StringRes.content_locked) + ": Geometry in Practice", limit.lockInfoView.text.toString())
        // The course behind the video, not the video itself, is what the payment screen receives.
        assertEquals("102", video.baseCourseID)
        limit.lockedView.performClick()
        val plans = shadowOf(video).nextStartedActivity
        assertEquals(PaymentBaseActivity::class.java.name, plans.component!!.className)
        assertEquals("102", plans.getStringExtra("courseId"))

        // The cached plan covers the course (bought on another device): the notice offers a reload.
        signIn("tok-asha-1", "purchasedCourses" to JSONArray("""[{"courseId":102}]"""))
        val covered = open(5004).get()
        waitUntil { covered.binding.limitReachedLayout.root.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(covered.binding.limitReachedLayout.lockedView.visibility,
            covered.binding.limitReachedLayout.unlockedView.visibility))
    }

    @Test
    fun aPlayerErrorOffersARetryOnlyWhileOffline() {
        signIn("tok-hana-8")
        val video = open(5002).get()
        waitUntil { video.mContVModel.contentDetails.value != null }
        // The player's error listener is taken from the shadow so errors can be raised by hand.
        val errors = shadowOf(video.binding.videoView).onErrorListener
        errors.onError(null, 1, 0)
        // Advances the main looper 900 ms so delayed error handling runs.
        ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS)
        waitUntil { video.lastNetworkState }
        // While online the retry row stays hidden after an error.
        assertEquals(View.GONE, video.binding.llRetryVideo.visibility)

        // Clearing the active network info makes the next error happen offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        errors.onError(null, 1, 0)
        ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS)
        waitUntil { video.lastNetworkState }
        assertEquals(View.VISIBLE, video.binding.llRetryVideo.visibility)
    }

    @Test
    fun theRatingSheetSendsTheRatingWithItsComment() {
        signIn("tok-ben-2")
        val video = open(5002).get()
        waitUntil { video.mContVModel.contentDetails.value != null }
        video.binding.videoPage.tvRate.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Excellent is sent as rating 3, and the comment is trimmed: " Clear and short " becomes
        // "Clear and short".
        sheet.findViewById<RadioButton>(ViewIds.rbExcellent)!!.isChecked = true
        sheet.findViewById<EditText>(ViewIds.etComment)!!.setText(" Clear and short ")
        sheet.findViewById<View>(ViewIds.tvSubmit)!!.performClick()
        // The sheet closes at once, before the request is stored, so the record is awaited
        // afterwards.
        assertTrue(!sheet.isShowing)
        waitUntil { BackendServer.start().find("contentRatings", "userId", "2") != null }
        val rating = JSONObject(BackendServer.start().find("contentRatings", "userId", "2")!!)
        assertEquals(listOf("5002", 3, "Clear and short"), listOf(rating.getString("conId"), rating.getInt("rating"), rating.getString("comment")))
    }

    @Test
    fun shareSendsTheVideosLink() {
        signIn("tok-w15-15952")
        val video = open(5002).get()
        waitUntil { video.mContVModel.contentDetails.value != null }
        video.binding.videoPage.llShareWithFriends.performClick()
        // The share intent starts asynchronously, after the deep link has been built.
        waitUntil { shadowOf(video).peekNextStartedActivity() != null }
        val share = shadowOf(video).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link ends with the content id and a ref value matching the number in the signed-in
        // token; the share text adds a prefix to it.
        assertEquals("https://valmerix.example/content/5002?ref=15952", video.mContVModel.deepLinkCal)
        assertEquals("Check out this video: https://valmerix.example/content/5002?ref=15952", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aPictureIsSavedAsPngOrJpeg() {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val png = File(app.cacheDir, "frame.png")
        val jpeg = File(app.cacheDir, "frame.jpg")
        // run() is called on this thread, so each file is fully written before it is read.
        ImageSaveRunnable(png, bitmap, 0).run()
        ImageSaveRunnable(jpeg, bitmap, 1).run()
        // PNG files begin with 0x89 and JPEG files with 0xFF, so the first byte shows mode 0 wrote
        // PNG and mode 1 JPEG.
        assertEquals(0x89.toByte(), png.readBytes()[0])
        assertEquals(0xFF.toByte(), jpeg.readBytes()[0])
    }
}
