/*
 * Drives the app through Robolectric by touch, from the launcher through the signed-out and
 * signed-in screens, checking each screen it reaches. build sets up each activity and records its
 * controller, so closeScreens can destroy them afterwards. touch scrolls a view into sight,
 * asserts it is reached and taps its centre. next then builds the activity that the tap started
 * and checks it. check fails on any ScreenCheck problem, and settle pumps the main looper between
 * steps.
 */
package com.valmerix.walk

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.SplashScreenActivity
import com.valmerix.fragment.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Walks from the launcher by touch on a phone of 360 x 740 dp, as a user would, and fails where a
 * shown control or text is 0 px, off the screen, on top of another text, or not reached by a touch.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    /**
     * Robolectric's application; its shadow records each activity a touch starts, which next
     * reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller build makes, oldest first, so closeScreens destroys them newest first; its
     * runCatching lets one failing teardown leave the others to run.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Destroys the screens the walk opened, so that no later test finds them alive. */
    @After
    fun closeScreens() = opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * setup() takes the activity through create, start, resume and visible, so it is laid out
     * before any check.
     */
    private fun <T : Activity> build(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /**
     * Runs due main-looper work in 50 ms steps for ms of wall-clock time. Each step takes at least
     * 10 ms of real time, so the looper clock can move up to five times as far, about 3 s for the
     * default 600.
     */
    private fun settle(ms: Long = 600) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
    }

    private fun check(label: String, root: View) {
        // Pictures are saved only when the walk.pictures system property is set, to any value.
        if (System.getProperty("walk.pictures") != null) ScreenCheck.dump(label, root)
        // The label opens the failure message, so a failing run names the screen and lists all its
        // problems.
        assertEquals("$label:", emptyList<String>(), ScreenCheck.problems(root))
    }

    /** Opens the screen the last touch started, and checks it. */
    private fun next(label: String): Activity {
        val intent = shadowOf(app).nextStartedActivity
        // Fails when no activity was started or another one was; the label need only end the class
        // name.
        assertTrue("$label was not opened", intent?.component?.className?.endsWith(label) == true)
        @Suppress("UNCHECKED_CAST")
        val activity = build(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        settle()
        check(label, activity.window.decorView)
        return activity
    }

    /** Scrolls the view into sight and touches its centre. */
    private fun touch(activity: Activity, id: Int) = touch(activity.window.decorView.findViewById(id))

    private fun touch(view: View) {
        val root = view.rootView
        var parent = view.parent
        while (parent is View) {
            // Each vertical scroller above the view, innermost first, scrolls the view's top to a
            // third of its height below its own top: a view at 1200, with the scroller at 200 and
            // 900 high, gives scrollBy(0, 700).
            if (parent is NestedScrollView || parent is ScrollView) {
                val at = IntArray(2).also { view.getLocationInWindow(it) }[1]
                val top = IntArray(2).also { (parent as View).getLocationInWindow(it) }[1]
                parent.scrollBy(0, at - top - parent.height / 3)
                settle(100)
            }
            parent = parent.parent
        }
        // Asserted after scrolling, so a control that no scroll uncovers fails here by name.
        assertTrue("${ScreenCheck.name(view)} is not reached by a touch", ScreenCheck.reached(root, view))
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        // Window coordinates, as the window's root view takes events in them.
        val x = xy[0] + view.width / 2f
        val y = xy[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // A down and an up at one point, 50 ms apart, make a tap; settle then runs what the click
        // posts.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    private fun start(): Activity {
        // The !! fails the walk when the app has no launch intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = build(SplashScreenActivity::class.java, launch)
        // The splash is checked before the looper lets it move on.
        check("splash", splash.window.decorView)
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s of wall clock for the splash to finish, advancing the looper 1 s a
        // step.
        while (!splash.isFinishing && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); Thread.sleep(20) }
        // Expects the home screen when saved user data is present, and the sign-up screen
        // otherwise.
        return next(if (app.getSharedPreferences("com.valmerix.satuser_data", 0).contains("prefs_user_data")) "HomeActivity" else "NewSignUpActivity")
    }

    @Test
    fun fromTheLauncherEachScreenWithinReachIsUsable() {
        // Signed out: the sign-up, the log-in and its two other ways.
        val signUp = start()
        touch(signUp, ViewIds.tvLogin)
        val login = next("LoginActivity")
        touch(login, ViewIds.tvForgotPassword)
        next("ForgotPasswordActivity")
        // Building a screen does not pause the one before it, so the walk comes back to login by
        // touching it again.
        touch(login, ViewIds.tvLoginWithOtp)
        next("LoginOtpActivity")

        // Signed in: the home, what its learn tab opens, and the drawer with each of its screens.
        signIn("tok-dev-4")
        // start runs the splash once more and expects whichever screen the saved user data now
        // calls for.
        val home = start()
        touch(home, ViewIds.examBanner)
        // The exam banner opens a dialog, not a screen, so its window is checked and then
        // dismissed.
        check("exam date", ShadowDialog.getLatestDialog().window!!.decorView)
        ShadowDialog.getLatestDialog().dismiss()
        touch(home, ViewIds.btnEnroll)
        next("JoinNewCourseActivity")
        touch(home, ViewIds.tvPromoBuyNow)
        next("PaymentBaseActivity")
        touch(home, ViewIds.mCardView)
        next("CourseActivity")

        val drawer = home.findViewById<DrawerLayout>(ViewIds.drawerLayout)
        // An empty screen name marks an item that opens a dialog instead of a screen.
        for ((item, screen) in listOf(ViewIds.tvMyAnalysis to "BaseFragActivity", ViewIds.tvUnattemptedTests to "UnAttemptedTestActivity",
                ViewIds.tvEditProfile to "EditProfileActivityKot", ViewIds.tvChangeClass to "ChangeAddRemoveClassActivity",
                ViewIds.btnNotification to "NotificationActivity", ViewIds.tvDarkMode to "")) {
            val bar = home.findViewById<androidx.appcompat.widget.Toolbar>(androidx.appcompat.R.id.action_bar)
            // The toolbar's first ImageButton is the one touched to open the drawer.
            touch((0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton })
            // The drawer slides through computeScroll, so it is called after each of 20 looper
            // steps of 20 ms.
            repeat(20) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); drawer.computeScroll() }
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            check("drawer", home.window.decorView)
            touch(home, item)
            if (screen.isEmpty()) check("dark mode", ShadowDialog.getLatestDialog().window!!.decorView) else next(screen)
            // Closed without animation, so the next item starts from a shut drawer.
            drawer.closeDrawer(GravityCompat.START, false)
        }
    }
}
