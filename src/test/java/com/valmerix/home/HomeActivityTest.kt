/*
 * Covers the home activity and the way into it: the splash screen, the user record fetched from
 * the backend and cached, the side drawer's items online and offline, the dark mode dialog, and
 * joining a class by invite code. signIn() writes a small user JSON straight into the app's
 * private user preferences. waitFor() advances the main looper in short steps until a condition
 * holds. Each test builds HomeActivity fresh. Night mode is reset after every test because
 * AppCompatDelegate keeps it for the whole process. The class runs with native graphics, so images
 * such as the splash GIF are actually decoded and drawn.
 */
package com.valmerix.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.Course.CourseClickHandler
import com.valmerix.activity.SplashScreenActivity
import com.valmerix.databinding.DialogApplyInviteBinding
import com.valmerix.leaderboardgroupchat.ClassGroupChatFragment
import com.valmerix.leaderboardgroupchat.InviteLinkActivity
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.ui.fragments.BaseFragActivity
import com.valmerix.util.UserCacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun signIn(token: String, name: String = "Dev") {
        // The token and name are placed in the JSON as they are, so they must not contain double
        // quotes or backslashes.
        app.getSharedPreferences("com.valmerix.satuser_data", Context.MODE_PRIVATE).edit()
            .putString("prefs_user_data", """{"name":"$name","token":"$token"}""").commit()
    }

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the backend's answer has been handled. */
    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 10 seconds. Each round sleeps 20 ms so background threads can post their
        // answers, then idles to run those callbacks. check throws IllegalStateException("timed
        // out") once the deadline passes.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun home(intent: Intent = Intent(app, HomeActivity::class.java)): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

    /**
     * Name of the most recent analytics event. last() throws NoSuchElementException if no event
     * has been logged.
     */
    private fun lastEvent() = FirebaseAnalytics.getInstance(app).loggedEvents.last().name

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun signedInUserStartsOnTheHomeLearnTab() {
        signIn("tok-dev-4")
        // Starts the splash from the package's launch intent, as the launcher would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        // The GIF loads and plays on Glide's threads (drawn, hence native graphics): let time pass
        // until it has played once.
        waitFor { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); splash.isFinishing }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        val home = home(next)
        // After idling, the pager should be on page 0. Exactly one fragment, the learn tab, should
        // be attached and resumed; single() throws if there are more.
        idle()
        val content = home.binding.homeContent
        assertEquals(0, content.viewPager.currentItem)
        assertEquals("Learn", content.tabLayout.getTabAt(0)!!.text)
        assertTrue(home.supportFragmentManager.fragments.single() is LearnFragmentNew)
        assertTrue(home.supportFragmentManager.fragments.single().isResumed)
    }

    @Test
    fun homeKeepsTheUsersRecordFromTheBackendAndShowsItInTheDrawer() {
        signIn("tok-dev-4")
        // failedCourseId 205 in the intent is what keeps course 205 on the saved record next to
        // courses 101 and 102.
        val home = home(Intent(app, HomeActivity::class.java).putExtra("failedCourseId", "205"))
        // The email is set only once the backend's user info has been stored, so its presence
        // marks the fetch as done.
        waitFor { UserCacheManager(app).getUserData()?.email != null }

        val user = UserCacheManager(app).getUserData()!!
        // No subscription on the record: what it bought and its end date are dropped; the course
        // whose payment failed stays on the record.
        assertEquals(listOf(101L, 102L, 205L), user.courses.map { it.courseId })
        assertTrue(user.purchasedCourses.isEmpty())
        assertNull(user.subscriptionEndDate)

        // Passing false opens the drawer without animation, so its header text can be read right
        // after one idle.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        idle()
        assertEquals("Dev Mehta", home.binding.tvQuote.tvUserName.text.toString())
        assertEquals("dev.mehta@example.com", home.binding.tvQuote.tvUserEmail.text.toString())

        // A subscribed user keeps what the subscription bought.
        signIn("tok-esha-5")
        // A second HomeActivity is built for the new token. The wait keys on the new email because
        // the cache still holds the previous user's record.
        home()
        waitFor { UserCacheManager(app).getUserData()?.email == "esha.nair@example.com" }
        val subscribed = UserCacheManager(app).getUserData()!!
        assertEquals(listOf(201L), subscribed.purchasedCourses.map { it.courseId })
        assertEquals("2030-12-31", subscribed.subscriptionEndDate)
    }

    @Test
    fun refusedUserInfoKeepsTheSavedUser() {
        signIn("tok-unknown", "Kept")
        val home = home()
        // A refused request leaves no visible change to wait for, so the test sleeps half a second
        // and idles once. It then expects the saved name unchanged in both the cache and the
        // drawer.
        Thread.sleep(500)
        idle()
        assertEquals("Kept", UserCacheManager(app).getUserData()!!.name)
        assertEquals("Kept", home.binding.tvQuote.tvUserName.text.toString())
    }

    @Test
    fun drawerItemsOpenTheirScreensWhenOnline() {
        signIn("tok-dev-4")
        // The category saved here is what the unattempted tests item later passes on as extras.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catId", "1").putString("catName", "Mathematics").commit()
        val home = home()
        val drawer = home.binding.tvQuote

        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        drawer.tvMyAnalysis.performClick()
        // The drawer slides shut frame by frame.
        repeat(30) {
            // Thirty 20 ms steps advance the clock by 600 ms. computeScroll moves the drawer's
            // closing animation forward at each step.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            home.binding.drawerLayout.computeScroll()
        }
        assertEquals("sb_MyAnalysis", lastEvent())
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals(BaseFragActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Each click hands out its own started intent, so the screens are checked in the order
        // they were opened.
        drawer.tvEditProfile.performClick()
        assertEquals(EditProfileActivityKot::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        drawer.tvUnattemptedTests.performClick()
        assertEquals("sb_My_Unattempted_Tests", lastEvent())
        // Besides logging it, the click stores the event name in subjectName.
        assertEquals("sb_My_Unattempted_Tests", home.subjectName)
        val tests = shadowOf(home).nextStartedActivity
        assertEquals("com.valmerix.activity.UnAttemptedTestActivity", tests.component!!.className)
        assertEquals("1", tests.getStringExtra("catId"))
        assertEquals("Mathematics", tests.getStringExtra("catName"))
    }

    @Test
    fun drawerItemsThatNeedTheNetworkOnlyTellTheUserWhenOffline() {
        signIn("tok-dev-4")
        val home = home()
        val events = FirebaseAnalytics.getInstance(app).loggedEvents.size
        // Both calls make the connectivity service report no network: no active default network
        // and no active network info.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        home.binding.tvQuote.tvMyAnalysis.performClick()
        home.binding.tvQuote.tvEditProfile.performClick()
        // The toast text, the absence of any started activity and the unchanged event count
        // together show that neither click did anything else.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(events, FirebaseAnalytics.getInstance(app).loggedEvents.size)
    }

    @Test
    fun darkModeChoiceIsAppliedAndKept() {
        signIn("tok-dev-4")
        val home = home()
        // The dialog's choice sets the process-wide night mode and saves the same value under
        // HomeActivity.NIGHT_MODE. The -1 default makes a missing entry fail the check.
        home.binding.tvQuote.tvDarkMode.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Dark mode", dialog.findViewById<TextView>(ViewIds.tvDialogTitle).text.toString())
        dialog.findViewById<RadioButton>(ViewIds.rbYes).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceManager.getDefaultSharedPreferences(app).getInt(HomeActivity.NIGHT_MODE, -1))
    }

    /** A class's invite code names the class; opening it shows the class screen, whose invite button hands on the invite's link. */
    @Test
    fun anInviteCodeOpensItsClassGroupWithItsTabsAndLink() {
        signIn("tok-isha-2401", "Isha Nair")
        val home = home()
        val invite = DialogApplyInviteBinding.inflate(home.layoutInflater)
        // The code is typed with spaces around it, and the class is still found.
        invite.etInviteCode.setText(" 24001 ")
        // Calls the handler directly with the inflated invite view, without showing the invite
        // dialog.
        CourseClickHandler(12, invite, home).onClick(invite.root)
        waitFor { home.classInviteDialog?.isShowing == true }
        (home.classInviteDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The class screen is started for a result, so it is read from
        // nextStartedActivityForResult rather than nextStartedActivity.
        val opened = shadowOf(home).nextStartedActivityForResult

        val group = Robolectric.buildActivity(LeaderBoardGroupActivity::class.java, opened.intent).setup().get()
        // The class details come from the backend. Only after they arrive are the two tab titles
        // and the class name checked.
        waitFor { group.classDetails != null }
        val pages = group.pagerAdapter!!
        assertEquals(listOf("Discussion", "Leaderboard"), (0 until pages.count).map { pages.getPageTitle(it).toString() })
        assertEquals("Class 10 B", group.classDetails!!.getClassName())
        val chat = pages.getFragment(0) as ClassGroupChatFragment
        // The discussion tab loads its own messages, and three are expected for this class.
        waitFor { chat.messages.size == 3 }

        // Index 1 is the leaderboard tab. Its invite view starts InviteLinkActivity, whose link
        // text ends with the class's invite code.
        pages.getFragment(1).requireView().findViewById<android.view.View>(ViewIds.invite3).performClick()
        val inviteScreen = Robolectric.buildActivity(InviteLinkActivity::class.java, shadowOf(group).nextStartedActivity).setup().get()
        assertEquals("https://valmerix.example/class/24001", inviteScreen.binding.tvInviteLink.text.toString())
    }
}
