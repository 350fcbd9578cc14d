/*
 * Exercises the my-exams screen against the backend. It covers the home drawer entry that opens
 * it, the enrolled list with view more and view less, removing exams one at a time with their ids
 * sent on leaving, the leave-category screen's remove mode, and being offline. The local signIn
 * stores the user JSON and a catName preference, and the exam, class or generic labels follow that
 * value. Replies arrive asynchronously, so waitFor polls while idling the main looper. rows() lays
 * out a list so its child rows exist to read or click. Removals persist in the backend, so a later
 * screen sees the shorter list.
 */
package com.valmerix.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ChangeAddRemoveClassActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Both writes use commit(), so they are on disk before the next activity reads them. catName
     * "Mathematics" gives exam labels, "Class 10" class labels, and "" the generic ones.
     */
    private fun signIn(token: String, catName: String) {
        app.getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE).edit()
            .putString("prefs_user_data", """{"name":"User","token":"$token"}""").commit()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catName", catName).commit()
    }

    /**
     * Runs every task already posted to the main looper, which is where the screen handles backend
     * replies.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the backend's answer has been handled. */
    private fun waitFor(done: () -> Boolean) {
        // After about 10 seconds check() throws IllegalStateException with "timed out" instead of
        // looping forever.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep gives background threads time to post their reply before the next idle
            // runs it.
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Clearing toasts first means only a toast from this screen, such as a refused load, can end
     * the wait below.
     */
    private fun myExams(): ChangeAddRemoveClassActivity {
        // A toast of an earlier screen must not end the wait.
        ShadowToast.reset()
        val screen = Robolectric.buildActivity(ChangeAddRemoveClassActivity::class.java).setup().get()
        // The wait ends either on a non-empty list or on a toast, so a screen that loads nothing
        // still returns.
        waitFor { screen.enrolledCount > 0 || ShadowToast.getLatestToast() != null }
        return screen
    }

    /** The names shown in the list's rows. */
    private fun rows(list: RecyclerView): List<String> {
        // Exact 1080 width and at most 4000 height; only rows that fit in those 4000 px are
        // created as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.cbCategory).text.toString() }
    }

    @Test
    fun drawerItemOpensMyExamsWithTheUsersFirstThreeExams() {
        signIn("tok-farah-6", "Mathematics")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val analytics = FirebaseAnalytics.getInstance(app)
        // Snapshot of the logged-event count, so only the events from the tap below are compared.
        val before = analytics.loggedEvents.size

        home.binding.tvQuote.tvChangeClass.performClick()
        // "Mathematics" names an exam, not a class; the generic event follows on every tap.
        assertEquals(listOf("sb_Change_your_Exam", "sb_Change_your_Exam_Class"), analytics.loggedEvents.drop(before).map { it.name })
        // subjectName is left holding the generic event name, the last one logged.
        assertEquals("sb_Change_your_Exam_Class", home.subjectName)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ChangeAddRemoveClassActivity::class.java.name, next.component!!.className)

        // Built from the intent home started, so the screen gets what the drawer entry passes.
        val screen = Robolectric.buildActivity(ChangeAddRemoveClassActivity::class.java, next).setup().get()
        waitFor { screen.enrolledCount > 0 }
        assertEquals("My exams", screen.binding.toolbar.notificationCount.text.toString())
        assertEquals("Change exam", screen.binding.tvChangeClass.text.toString())
        assertEquals(View.VISIBLE, screen.binding.videoTab.visibility)
        // The user has four exams and only the first three are shown; the label counts the one
        // hidden: 4 - 3 = 1.
        assertEquals(listOf("Mathematics", "Reasoning", "English"), rows(screen.binding.rvEnrolled))
        assertEquals("View 1 more exam", screen.binding.tvViewMoreExam.text.toString())

        screen.binding.tvViewMoreExam.performClick()
        assertEquals(listOf("Mathematics", "Reasoning", "English", "SAT"), rows(screen.binding.rvEnrolled))
        assertEquals("View less", screen.binding.tvViewMoreExam.text.toString())
        screen.binding.tvViewMoreExam.performClick()
        // A second tap collapses the list back to three rows.
        assertEquals(3, screen.adapter.itemCount)
    }

    @Test
    fun removedExamsAreSentOnLeavingAndNoneLeftOffersToJoinAnother() {
        signIn("tok-gopal-7", "Class 10")
        val screen = myExams()
        assertEquals("Change class", screen.binding.tvChangeClass.text.toString())
        // Each round lays out again and taps the first row; after one removal, the old second row
        // is the first.
        repeat(2) {
            rows(screen.binding.rvEnrolled)
            screen.binding.rvEnrolled.getChildAt(0).findViewById<TextView>(ViewIds.cbCategory).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            assertTrue(sheet.findViewById<TextView>(ViewIds.tvRemoveCat).text.startsWith("Remove "))
            sheet.findViewById<TextView>(ViewIds.tvRemove).performClick()
            // Idling applies the removal before the next layout reads the rows.
            idle()
        }
        // Removed ids are joined with commas in removal order.
        assertEquals("2,3", screen.removedCategoryIds)
        assertEquals(0, screen.adapter.itemCount)

        // With no exam left the sheet offers another; "Yes" goes the add-exam way.
        val joinSheet = ShadowDialog.getLatestDialog()
        joinSheet.findViewById<TextView>(ViewIds.tvYes).performClick()
        val join = shadowOf(screen).nextStartedActivity
        assertEquals(JoinNewCourseActivity::class.java.name, join.component!!.className)
        // The join screen receives the same removed ids and a flag saying every course was
        // removed.
        assertEquals("2,3", join.getStringExtra("categoriesRemovedList"))
        assertTrue(join.getBooleanExtra("removed_all_courses", false))

        screen.binding.toolbar.backButton.performClick()
        // Leaving sends the removals, and the screen finishes only after the reply, so it is
        // awaited.
        waitFor { screen.isFinishing }
        assertEquals("Your exams are updated", ShadowToast.getTextOfLatestToast())
        // The backend no longer lists them: the next visit has no exam and no tutorial card.
        ShadowToast.reset()
        val again = Robolectric.buildActivity(ChangeAddRemoveClassActivity::class.java).setup().get()
        // A fixed pause stands in for waitFor, since an empty list never gives a count above zero
        // to wait on.
        Thread.sleep(500)
        idle()
        assertEquals(0, again.adapter.itemCount)
        assertEquals(View.GONE, again.binding.videoTab.visibility)
    }

    @Test
    fun refusedRemovalKeepsTheScreenAndUnchangedScreenJustCloses() {
        signIn("tok-hana-8", "")
        val screen = myExams()
        // A stored empty name gets the generic labels.
        assertEquals("Change class/exam", screen.binding.tvChangeClass.text.toString())
        // Setting these fields by hand makes back send id 99, which the backend refuses with a
        // toast that names it; the screen then stays open.
        screen.removedCategoryIds = "99"
        screen.hasChanges = true
        screen.binding.toolbar.backButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "No category 99" }
        assertFalse(screen.isFinishing)

        // A screen with no changes finishes straight away on back, with nothing to wait for.
        val unchanged = myExams()
        unchanged.binding.toolbar.backButton.performClick()
        assertTrue(unchanged.isFinishing)
    }

    @Test
    fun removeModeOfTheCategoryListSendsTheTickedOnes() {
        signIn("tok-hana-8", "Mathematics")
        val screen = myExams()
        screen.binding.cvRemoveClass.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LeaveCategoryActivity::class.java.name, next.component!!.className)
        // The title takes the exam wording from catName Mathematics.
        assertEquals("Remove exam", next.getStringExtra("leaveCategoryActivityTitle"))

        val leave = Robolectric.buildActivity(LeaveCategoryActivity::class.java, next).setup().get()
        // The leave screen loads its two categories asynchronously, so its list is awaited before
        // layout.
        waitFor { leave.categoriesOfInterest!!.size == 2 }
        assertEquals("Proceed", (leave.binding.trailingView as TextView).text.toString())
        val list = leave.findViewById<RecyclerView>(ViewIds.rvEnrolledCategories)
        assertEquals(listOf("Mathematics", "English"), rows(list))
        // Ticking the second row, English, adds its id "3" to the selection.
        list.getChildAt(1).findViewById<CheckBox>(ViewIds.cbCategory).performClick()
        assertEquals(listOf("3"), leave.selectedCategories)
        // Proceed sends the ticked ids and the screen finishes once they are accepted.
        leave.binding.trailingView.performClick()
        waitFor { leave.isFinishing }

        val after = myExams()
        // English is gone from the backend's list, so only Mathematics comes back.
        assertEquals(listOf("Mathematics"), rows(after.binding.rvEnrolled))
    }

    @Test
    fun drawerItemDoesNothingButTellWhenOffline() {
        signIn("tok-farah-6", "Mathematics")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val events = FirebaseAnalytics.getInstance(app).loggedEvents.size
        // Both an inactive default network and no active NetworkInfo are set, so the connectivity
        // check sees the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        home.binding.tvQuote.tvChangeClass.performClick()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
        // The event count is unchanged, so nothing was logged while offline.
        assertEquals(events, FirebaseAnalytics.getInstance(app).loggedEvents.size)
    }
}
