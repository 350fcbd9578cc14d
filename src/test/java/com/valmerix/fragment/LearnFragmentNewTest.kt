/*
 * Tests LearnFragmentNew, the learn tab, inside a TabHost. It covers enrolled courses, banners,
 * the bundle of included courses, the streak challenge, exam date, category banner and setup
 * checklist, as well as the payment parameter prefetch and the offer countdown. The sign-in helper
 * waits until the enrolled course adapter, the included courses adapter and the banners all exist,
 * since they arrive from separate requests. Many checks read what the tab writes to preferences,
 * CacheStore, the streak provider, alarms and analytics, because those outlive the fragment and
 * steer its next opening.
 */
package com.valmerix.fragment

import android.app.AlarmManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.AppTestRunner
import com.valmerix.Course.CourseActivity
import com.valmerix.ViewIds
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.sqlite.CacheStore
import com.valmerix.sqlite.StreakContract
import com.valmerix.stub.BackendServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(AppTestRunner::class)
class LearnFragmentNewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val analytics = FirebaseAnalytics.getInstance(app)

    /**
     * Names of the analytics events logged so far, in order.
     */
    private fun events() = analytics.loggedEvents.map { it.name }

    /** Asha's tab once her courses and bundle have arrived. */
    private fun openAsha(vararg extra: Pair<String, Any>): Pair<TabHost, LearnFragmentNew> {
        // Extra pairs go to signIn with the token, for user fields such as isActive.
        signIn("tok-asha-1", *extra)
        val (host, tab) = open(LearnFragmentNew())
        waitUntil { tab.binding.rvEnrolledCourses.adapter != null && tab.includedCoursesAdapter != null && tab.bannerItems.isNotEmpty() }
        return host to tab
    }

    @Test
    fun showsTheEnrolledCoursesBannersAndBundleOfTheSignedInUser() {
        val (_, tab) = openAsha()
        val b = tab.binding
        assertEquals("Hi, Asha Rao", b.userActivationNew.tvUserName.text.toString())
        assertEquals("3 courses joined", b.tvCoursesJoined.text.toString())
        assertEquals(listOf("Algebra Basics", "Geometry in Practice", "Logical Reasoning"), b.rvEnrolledCourses.rowTexts(ViewIds.tvContentTitle))
        assertEquals(listOf("course", "custom", "test"), tab.bannerItems.map { it.type })
        assertEquals(3, b.vpBanner.adapter!!.count)

        val bundle = b.llInfinityOptions
        assertEquals(View.VISIBLE, bundle.root.visibility)
        assertEquals("Included in Mathematics Premium", bundle.tvCategory.text.toString())
        // The bundle shows 9 of its 12 included courses at first, so the link reads "View 3 more"
        // (12 − 9).
        assertEquals(9, tab.includedCoursesAdapter!!.itemCount)
        assertEquals("View 3 more", bundle.tvViewAll.text.toString())

        // What the tab keeps of the answer (cacheEnrollCourseData).
        assertTrue(CacheStore.get(app, "enrolled_courses")!!.contains("Geometry in Practice"))
        // The bundle id, the category list and the per-category count are kept in preferences from
        // the same answer.
        assertEquals("9001", prefs.getString("bundleId_primary_cat", null))
        assertEquals("Mathematics", JSONArray(prefs.getString("CAT_ARRAYLIST", null)).getJSONObject(0).getString("name"))
        assertEquals(2, JSONObject(prefs.getString("CAT_SEG_DATA", null)).getInt("Mathematics"))
        // The first course with unattempted tests shows all its tests.
        val geometry = JSONArray(prefs.getString("unattemptedTestCourses", null)).getJSONObject(1)
        // Index 1 of unattemptedTestCourses is the geometry course; it shows all its tests, one.
        assertEquals(1, geometry.getInt("displayCount"))
        assertEquals("1", analytics.getUserProperty("category_ids"))

        // A new user's first courses get a reminder a day each.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // One reminder alarm per joined course, three in all; the first course flag and the last
        // reminder index 3 are saved.
        assertEquals(3, alarms.size)
        assertTrue(prefs.getBoolean("initial_course_notification", false))
        assertEquals(3, prefs.getInt("LAST_NOTIFICATION_INDEX", 0))
    }

    @Test
    fun studyCountsOnTheDeviceStopTheFirstCourseReminders() {
        // A stored study count of 2 means the user has already studied, so no reminders are
        // scheduled and the flag stays unset.
        app.getSharedPreferences("learning_stats", Context.MODE_PRIVATE).edit().putInt("content", 2).commit()
        openAsha()
        assertEquals(0, shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.size)
        assertTrue(!prefs.getBoolean("initial_course_notification", false))
    }

    @Test
    fun aUserWithoutCoursesIsAskedToJoinOne() {
        signIn("tok-chen-3")
        val (_, tab) = open(LearnFragmentNew())
        waitUntil { tab.binding.rvEnrolledCourses.adapter != null && tab.bannerItems.isNotEmpty() }
        // A user with no courses sees the join message, only the test banner, and no bundle or
        // category banner.
        assertEquals("0 courses joined", tab.binding.tvCoursesJoined.text.toString())
        assertEquals(View.VISIBLE, tab.binding.tvCourseMessage.visibility)
        assertEquals(listOf("test"), tab.bannerItems.map { it.type })
        assertEquals(View.GONE, tab.binding.llInfinityOptions.root.visibility)
        assertEquals(View.GONE, tab.binding.removeCategoryBanner.visibility)
    }

    @Test
    fun anUnknownSignInShowsTheRefusalAndFeedbackFallsBackToTheFixedPage() {
        signIn("tok-nobody")
        val (host, tab) = open(LearnFragmentNew())
        waitUntil { tab.binding.placeholder.root.visibility == View.VISIBLE }
        // An unknown token shows the backend's refusal in the placeholder, and feedback opens a
        // fixed page instead of the user's form.
        assertEquals("unknown token", tab.binding.placeholder.tvPlaceholder.text.toString())

        tab.binding.cvOtherOptions.performClick()
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals("https://feedback.app.example?userId=99", shadowOf(host).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackOpensTheUsersFormLink() {
        val (host, tab) = openAsha()
        tab.binding.cvOtherOptions.performClick()
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://feedback.valmerix.example/form?userId=1", intent.dataString)
    }

    @Test
    fun tappingABannerOpensItsLinkAndCountsTheTap() {
        val (host, tab) = openAsha()
        val pager = tab.binding.vpBanner
        // The pager must be measured and laid out before it has page views to click; two taps give
        // a stored click count of 2 for the course banner.
        pager.measure(0, 0)
        pager.layout(0, 0, 1080, 300)
        pager.getChildAt(0).performClick()
        pager.getChildAt(0).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals("https://valmerix.example/course/101", opened.dataString)
        assertEquals(2, JSONObject(CacheStore.get(app, "saved_banner_ad_click")!!).getInt("course"))
        assertTrue(events().contains("Bnr_course_click"))

        // Offline, a tap opens nothing and is not counted.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // Clears earlier intents so the null check tests only the offline tap, which opens nothing
        // and keeps the count at 2.
        shadowOf(host).clearNextStartedActivities()
        pager.getChildAt(0).performClick()
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals(2, JSONObject(CacheStore.get(app, "saved_banner_ad_click")!!).getInt("course"))
        assertEquals(app.getString(com.valmerix.StringRes.no_internet_connection), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bundleCoursesExpandAndCollapseBackToNine() {
        val (host, tab) = openAsha()
        val bundle = tab.binding.llInfinityOptions
        bundle.cvViewAll.performClick()
        // View all shows all 12 courses; view less returns to 9 and swaps the two buttons back.
        assertEquals(12, tab.includedCoursesAdapter!!.itemCount)
        assertEquals(View.VISIBLE, bundle.cvViewLessCourses.visibility)

        bundle.cvViewLessCourses.performClick()
        assertEquals(9, tab.includedCoursesAdapter!!.itemCount)
        assertEquals(View.VISIBLE, bundle.cvViewAll.visibility)
        assertEquals(View.GONE, bundle.cvViewLessCourses.visibility)
        assertEquals("View 3 more", bundle.tvViewAll.text.toString())

        // A tap on a bundle course opens it.
        bundle.rvCategoryCourses.rowTexts(ViewIds.tvContentTitle)
        bundle.rvCategoryCourses.getChildAt(2).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, intent.component!!.className)
        assertEquals("103", intent.getStringExtra("courseId"))
    }

    @Test
    fun enrolledCourseAndJoinButtonOpenTheirScreens() {
        val (host, tab) = openAsha()
        tab.binding.rvEnrolledCourses.rowTexts(ViewIds.tvContentTitle)
        tab.binding.rvEnrolledCourses.getChildAt(1).findViewById<View>(ViewIds.mCardView).performClick()
        // Tapping the second enrolled card opens course 102; the join button opens
        // JoinNewCourseActivity with the leave flag set and show_all_courses false.
        assertEquals("102", shadowOf(host).nextStartedActivity.getStringExtra("courseId"))

        tab.binding.btnEnroll.performClick()
        val join = shadowOf(host).nextStartedActivity
        assertEquals(JoinNewCourseActivity::class.java.name, join.component!!.className)
        assertEquals(true, join.getBooleanExtra("isFromLeaveActivity", false))
        assertEquals(false, join.getBooleanExtra("show_all_courses", true))
    }

    /**
     * Formats the date offsetDays away from now as yyyy-MM-dd, adding 86,400,000 ms per day.
     */
    private fun today(offsetDays: Int = 0) =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis() + offsetDays * 86_400_000L))

    /**
     * Inserts one streak row per day; _id is 100 plus the offset, so rows for different days get
     * different ids.
     */
    private fun studied(dayOffset: Int, seconds: Long) {
        app.contentResolver.insert(StreakContract.DailyStreaks.DAILY_STREAKS_URI, ContentValues().apply {
            put("_id", 100 + dayOffset)
            put("date", today(dayOffset))
            put("duration", seconds)
            put("streak_count", 1)
            put("longest_streak", 1)
        })
    }

    @Test
    fun streakChallengeCountsTheDaysStudiedAndTellsTheMinutesLeft() {
        studied(-1, 700)
        studied(0, 420)
        val (_, tab) = openAsha()
        val streak = tab.binding.streakActivation
        // Yesterday's 700 s counts as one studied day, giving 1/7 and progress 1; today's 420 s is
        // 7 min, and 3 min left means a 10 min daily target.
        assertEquals("1/7 days", streak.tvStreakDays.text.toString())
        assertEquals(1, streak.pbStreakActivation.progress)
        assertEquals("3 min left today", streak.tvTimeRemaining.text.toString())

        tab.binding.tvStreakText.performClick()
        assertEquals("3 minutes remaining to complete today's streak.", ShadowToast.getTextOfLatestToast())
        tab.binding.tvStreakText.performClick()
        // The second tap shows no new toast, so only one was shown in all.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun streakIsNotReadAgainOnTheSameDay() {
        // A last streak read dated today makes the tab skip reading it, leaving the streak block
        // hidden.
        prefs.edit().putString("SEVEN_DAY_CHALLENGE_LAST_APP_CALL_DATE", today()).commit()
        val (_, tab) = openAsha()
        assertEquals(View.GONE, tab.binding.streakActivation.root.visibility)
    }

    @Test
    fun examDateIsPickedSavedAndCountedDownTo() {
        val (_, tab) = openAsha()
        assertEquals(View.VISIBLE, tab.binding.examBanner.visibility)
        tab.binding.examBanner.performClick()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(ViewIds.tvDone).performClick()
        // Done without a date toasts a prompt and leaves the sheet open.
        assertEquals("Select your exam date first", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)

        sheet.findViewById<View>(ViewIds.rlExamDate).performClick()
        val picker = org.robolectric.shadows.ShadowDatePickerDialog.getLatestDialog() as android.app.DatePickerDialog
        val date = today(30)
        // The year, month and day are cut from the yyyy-MM-dd string; the month is reduced by 1
        // because DatePickerDialog months start at zero.
        picker.updateDate(date.substring(0, 4).toInt(), date.substring(5, 7).toInt() - 1, date.substring(8).toInt())
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
        // Runs the picker's pending callback on the main looper, so the sheet shows the chosen
        // date.
        ShadowLooper.idleMainLooper()
        assertEquals(date, sheet.findViewById<TextView>(ViewIds.tvExamDate).text.toString())

        sheet.findViewById<View>(ViewIds.tvDone).performClick()
        assertTrue(!sheet.isShowing)
        assertEquals(date, prefs.getString("EXAMDATE", null))
        assertEquals("Mathematics exam", prefs.getString("EXAMNAME", null))
        assertEquals(View.GONE, tab.binding.examBanner.visibility)
        // Done saves the date and exam name, hides the banner and shows a countdown of 30 days to
        // the chosen date.
        assertEquals("30 days to go", tab.binding.waterMark.tvWaterMark.text.toString())
    }

    @Test
    fun cancellingTheExamDateSheetSavesNothing() {
        val (_, tab) = openAsha()
        tab.binding.examBanner.performClick()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Cancel closes the sheet without saving any date, and the banner stays.
        sheet.findViewById<View>(ViewIds.tvCanecl).performClick()
        assertTrue(!sheet.isShowing)
        assertNull(prefs.getString("EXAMDATE", null))
        assertEquals(View.VISIBLE, tab.binding.examBanner.visibility)
    }

    @Test
    fun confirmingTheCategoryHidesItsBannerForGood() {
        val (_, tab) = openAsha()
        val banner = tab.binding.removeCategoryBanner
        assertEquals("Still preparing for Mathematics?", banner.findViewById<TextView>(ViewIds.tvCategoryQuestion).text.toString())
        banner.findViewById<View>(ViewIds.tvKeepCategory).performClick()
        assertEquals("Thank you for confirming!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, banner.visibility)

        val (_, again) = openAsha()
        // A fresh tab keeps the banner hidden, so the confirmation is kept beyond the fragment.
        assertEquals(View.GONE, again.binding.removeCategoryBanner.visibility)
    }

    @Test
    fun checklistShowsProgressAndTheExitPromptLeadsBackToTheStep() {
        val (_, tab) = openAsha()
        waitUntil { tab.activationItems.isNotEmpty() }
        val block = tab.binding.userActivationNew
        assertEquals(View.VISIBLE, block.root.visibility)
        assertEquals("2/3 done", block.tvGetStartedRatio.text.toString())
        // Two of three steps done gives 66: the progress is the whole part of 66.67.
        assertEquals(66, block.pbGetStarted.progress)
        assertEquals(3, JSONArray(CacheStore.get(app, "get_started_block")).length())
        assertTrue(events().contains("LearnScr_getStarted_view"))

        block.rvGetStartedBlock.rowTexts(android.R.id.text1)
        block.rvGetStartedBlock.getChildAt(1).performClick()
        val step = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("Set your exam date", step.findViewById<TextView>(ViewIds.tvTitle).text.toString())
        step.findViewById<View>(ViewIds.ivClose).performClick()
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("Leave your setup half done?", prompt.findViewById<TextView>(ViewIds.tvTitle).text.toString())

        // Closing a step asks whether to leave; the action button closes the prompt, logs
        // exam_date as the type and shows the step again.
        prompt.findViewById<View>(ViewIds.tvAction).performClick()
        assertTrue(!prompt.isShowing)
        assertEquals("exam_date", analytics.loggedEvents.last { it.name == "Act_checklist_Exitpopup_btn_click" }.params!!.getString("type"))
        val reopened = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("Set your exam date", reopened.findViewById<TextView>(ViewIds.tvTitle).text.toString())
    }

    @Test
    fun checklistStaysHiddenForActiveUsersPastTenLaunches() {
        prefs.edit().putLong("launch_count", 11).commit()
        val (_, tab) = openAsha("isActive" to true)
        waitUntil { tab.activationItems.isNotEmpty() }
        // An active user past ten launches (11 here) never sees the checklist.
        assertEquals(View.GONE, tab.binding.userActivationNew.root.visibility)
    }

    @Test
    fun paymentParametersArePreparedOnceAfterFiveSeconds() {
        val (_, tab) = openAsha()
        val before = BackendServer.start().count("payuRequests")
        // After 5 s the tab fetches payment parameters once, saves them and sets
        // payu_date_fetched; the hash is 128 characters long.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil { prefs.getBoolean("payu_date_fetched", false) }
        val data = JSONObject(prefs.getString("payu_data", null))
        assertEquals("999.00", data.getString("amount"))
        assertEquals(128, data.getString("hash").length)
        assertEquals(before + 1, BackendServer.start().count("payuRequests"))

        // Once fetched, a new tab does not ask again.
        val (_, again) = open(LearnFragmentNew())
        waitUntil { again.includedCoursesAdapter != null }
        // With the flag set, a new tab idles past the delay without sending another request.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(before + 1, BackendServer.start().count("payuRequests"))
    }

    @Test
    fun launchOfferCountsDownAndKeepsTheTimeLeft() {
        val (_, tab) = openAsha()
        val card = tab.binding.llBannerAd.getChildAt(1)
        val promo = card.findViewById<TextView>(ViewIds.tvPromo)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After 1 s the offer card shows the time left in hours, minutes and seconds, and
        // banner_timer keeps the remaining time.
        assertTrue(promo.text.toString().matches(Regex("""Offer ends in: \d+h \d\dm \d\ds""")))
        assertTrue(prefs.getLong("banner_timer", 0) > 0)

        // When an offer runs out, its time is hidden.
        OfferCountDownTimer(1500, com.valmerix.databinding.PromoBinding.bind(card), tab).start()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.INVISIBLE, promo.visibility)
    }
}
