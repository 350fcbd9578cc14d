/*
 * Robolectric tests drive CourseActivity as a user would: they tap Compose text with tap, read it
 * with screenTexts and poll with waitFor. They then check the screens it starts, the sheets and
 * dialogs it opens, and the records the backend server holds afterwards. Most tests sign in by a
 * token and go through openCourse, which builds the activity for a course id and returns only once
 * a given text shows, so later taps meet a loaded page. Launches are taken in order from the
 * shadow activity by next, while sheet reads whichever dialog opened last, so each call must come
 * right after the tap it belongs to. Some tests open the same course for two users in turn, and
 * each user's state on the server decides which branch a tap takes.
 */
package com.valmerix.Course

import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestModeChooseActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.open
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.tap
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.stub.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CourseActivityTest {
    /**
     * JUnit builds a new instance of this class for each test method, so every test gets its own
     * application reference and calls BackendServer.start afresh. server.find later reads the
     * records the screens wrote, by collection, field and value.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = BackendServer.start()

    /**
     * Signs in before the activity is built and passes the course id as the String extra courseId.
     * The title argument is whatever text proves the page finished loading: the default fits
     * 14001, Algebra Basics fits 101, Advanced Composition fits 14002, and for 14999 the error
     * message itself is awaited.
     */
    private fun openCourse(token: String, courseId: String, title: String = "English Grammar Essentials"): CourseActivity {
        signIn(token)
        val intent = Intent(app, CourseActivity::class.java).putExtra("courseId", courseId)
        // setup drives the activity through create, start and resume, so its Compose content
        // exists before the first wait.
        val course = Robolectric.buildActivity(CourseActivity::class.java, intent).setup().get()
        // waitFor idles the main looper until the text shows and throws after ten seconds, so a
        // page that never loads fails here rather than in a later tap.
        waitFor { title in course.screenTexts() }
        return course
    }

    /**
     * The cast throws if the latest dialog is not a bottom sheet, so call this only right after
     * the tap that opened one; it returns the newest sheet, not one a test held earlier.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so two calls return two
     * launches in order; with nothing started it returns null and the caller's component access
     * fails.
     */
    private fun next(course: android.app.Activity) = shadowOf(course).nextStartedActivity

    @Test
    fun theLearnTabsCourseOpensWithItsChaptersContentsAndTests() {
        signIn("tok-kiran-1401")
        val (host, tab) = open(LearnFragmentNew())
        com.valmerix.fragment.waitUntil { tab.binding.rvEnrolledCourses.adapter != null }
        tab.binding.rvEnrolledCourses.rowTexts(ViewIds.tvContentTitle)
        // The first enrolled card starts CourseActivity with whatever course id the learn tab
        // holds, so this test does not go through openCourse.
        tab.binding.rvEnrolledCourses.getChildAt(0).findViewById<View>(ViewIds.mCardView).performClick()
        val intent = shadowOf(host).nextStartedActivity
        val course = Robolectric.buildActivity(CourseActivity::class.java, intent).setup().get()
        // "Tests" is awaited rather than the title because it shows only once the test section has
        // rendered, after the chapters and contents.
        waitFor { "Tests" in course.screenTexts() }
        // The first three texts come in page order: title, category, and the rating line of a
        // course nobody has rated yet.
        assertEquals(listOf("English Grammar Essentials", "English", "Rated 0.0 by 0 learners"), course.screenTexts().take(3))
        val texts = course.screenTexts()
        assertTrue(texts.containsAll(listOf("Parts of speech", "Tenses", "Nouns and pronouns", "Using tenses", "Nouns quiz", "Tenses check")))
    }

    @Test
    fun aCourseOfACategoryOpenedFromExploreShowsItsPage() {
        signIn("tok-w15-15952")
        // The category screen as explore's "all courses" opens it (catId, catName).
        val category = Robolectric.buildActivity(CategoryCourseActivity::class.java, Intent(app, CategoryCourseActivity::class.java)
            .putExtra("catId", "3").putExtra("catName", "English")).setup().get()
        // The category's courses load asynchronously; the wait makes sure the title is present, so
        // indexOfFirst on the next line does not return -1.
        com.valmerix.fragment.waitUntil { category.courses.any { it.title == "English Grammar Essentials" } }
        category.rvCourses.tap(category.courses.indexOfFirst { it.title == "English Grammar Essentials" })
        // The course page is built from the intent the category screen started, so the course id
        // travels through that path.
        val course = Robolectric.buildActivity(CourseActivity::class.java, next(category)).setup().get()
        waitFor { "Tests" in course.screenTexts() }
        assertEquals("English Grammar Essentials", course.screenTexts().first())
        assertTrue(course.screenTexts().containsAll(listOf("Parts of speech", "Nouns quiz")))
    }

    @Test
    fun aCourseTheBackendHasNotOffersARetry() {
        // Course 14999 is unknown to the server, so the awaited text is the error message rather
        // than a title.
        val course = openCourse("tok-kiran-1401", "14999", "The course could not be loaded.")
        // After Retry the same message must come back: a retried load of a missing course ends on
        // the error page again.
        course.tap("Retry")
        waitFor { "The course could not be loaded." in course.screenTexts() }
    }

    @Test
    fun documentsAndVideosOpenInTheirViewers() {
        val course = openCourse("tok-kiran-1401", "14001")
        course.tap("Nouns and pronouns")
        val doc = next(course)
        // A document row starts DocViewerActivity with the content id as a Long; the default 0
        // makes a missing extra fail the assert.
        assertEquals(DocViewerActivity::class.java.name, doc.component!!.className)
        assertEquals(14001L, doc.getLongExtra("conId", 0))
        assertEquals("t", doc.getStringExtra("contentType"))
        course.tap("Using tenses")
        // A video row starts ContentDisplayActivity instead, with no sheet in between.
        assertEquals(ContentDisplayActivity::class.java.name, next(course).component!!.className)
    }

    @Test
    fun aNewTestStartsAndADoneOneOffersItsResultOrTheTestModes() {
        val kiran = openCourse("tok-kiran-1401", "14001")
        kiran.tap("Nouns quiz")
        // The launch follows an asynchronous step, so the test polls with peek, which leaves the
        // intent queued for next to take.
        waitFor { shadowOf(kiran).peekNextStartedActivity() != null }
        val test = next(kiran)
        assertEquals(TestActivity::class.java.name, test.component!!.className)
        // The default true makes a missing extra fail: a user who has not taken the quiz starts it
        // with secondAttempt false.
        assertFalse(test.getBooleanExtra("secondAttempt", true))

        // The 1402 user has taken this quiz already, so the same tap opens a sheet instead of
        // starting the test.
        val lata = openCourse("tok-lata-1402", "14001")
        lata.tap("Nouns quiz")
        sheet().findViewById<View>(ViewIds.tvViewResult)!!.performClick()
        val result = next(lata)
        assertEquals(TestResultActivity::class.java.name, result.component!!.className)
        // The quiz id is passed as the String "14001", not as a number.
        assertEquals("14001", result.getStringExtra("quizId"))
        // The sheet is opened again because the first one led away to the result screen.
        lata.tap("Nouns quiz")
        sheet().findViewById<View>(ViewIds.tvAttemptAgain)!!.performClick()
        waitFor { shadowOf(lata).peekNextStartedActivity() != null }
        val modes = next(lata)
        assertEquals(TestModeChooseActivity::class.java.name, modes.component!!.className)
        // Here the default false makes a missing extra fail: another try of a done quiz goes
        // through the mode choice with secondAttempt true.
        assertTrue(modes.getBooleanExtra("secondAttempt", false))
    }

    /** Tara's first try at a seeded test (known to the course page by its guid) shows its questions and is scored when handed in. */
    @Test
    fun aFirstTryStartsTheTestByItsGuidAndHandsItsAnswersIn() {
        // ShadowMediaPlayer needs a MediaInfo for each data source it is given; this provider
        // returns a default one for every source, so any player the test screen prepares can load.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val course = openCourse("tok-w35-3501", "101", "Algebra Basics")
        waitFor { "Linear Equations" in course.screenTexts() }
        course.tap("Linear Equations")
        waitFor { shadowOf(course).peekNextStartedActivity() != null }
        // Unlike the other tests, this one builds the started TestActivity and plays it through.
        val test = Robolectric.buildActivity(TestActivity::class.java, next(course)).setup().get()
        // Both the loaded questions and the first page's bound view are awaited, since itemViews
        // fills only once the adapter binds that page.
        waitFor { test.questionList.isNotEmpty() && test.quizAdapter.itemViews.get(0) != null }
        val page = test.quizAdapter.itemViews.get(0)
        assertEquals("Solve 2x + 3 = 11.", page.findViewById<TextView>(ViewIds.tvQuestion).text.toString())
        page.findViewById<View>(ViewIds.llOptionBLayout).performClick()
        // Submitting asks for confirmation, and the positive button of the latest AlertDialog
        // confirms it.
        test.testBinding.tvSubmitTest1.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test screen finishes once the answers are handed in, so isFinishing marks the end of
        // the upload.
        waitFor { test.isFinishing }
        val attempt = JSONObject(server.find("testAttempts", "userId", "3501")!!)
        // The stored attempt names test 1001 and counts one correct answer, from the single
        // question answered with option B.
        assertEquals(listOf(1001, 1), listOf(attempt.getInt("testId"), attempt.getInt("correct")))
    }

    @Test
    fun anotherTryWithoutAPlanShowsThePlans() {
        val course = openCourse("tok-neha-1404", "14001")
        course.tap("Tenses check")
        // For the 1404 user, Attempt again on a done test leads to the plans, not to the mode
        // choice.
        sheet().findViewById<View>(ViewIds.tvAttemptAgain)!!.performClick()
        val plans = shadowOf(course).nextStartedActivityForResult
        assertEquals(PaymentBaseActivity::class.java.name, plans.intent.component!!.className)
        // The plans are started for a result, with request code 200.
        assertEquals(200, plans.requestCode)
    }

    @Test
    fun excellentIsSentAtOnceAndPoorAsksForAComment() {
        val course = openCourse("tok-mohan-1403", "14001")
        course.tap("Rate")
        sheet().findViewById<RadioGroup>(ViewIds.rgRating)!!.check(ViewIds.rbExcellent)
        // One Excellent vote on a course with no ratings gives an average of 5.0 over 1 learner,
        // with no submit tap.
        waitFor { "Rated 5.0 by 1 learners" in course.screenTexts() }

        course.tap("Rate")
        val poor = sheet()
        poor.findViewById<RadioGroup>(ViewIds.rgRating)!!.check(ViewIds.rbPoor)
        // Poor reveals the comment box, and submitting it empty only shows a toast; nothing is
        // sent until a comment is typed.
        assertEquals(View.VISIBLE, poor.findViewById<View>(ViewIds.llComment)!!.visibility)
        poor.findViewById<View>(ViewIds.tvSubmit)!!.performClick()
        assertEquals("Please share your feedback", ShadowToast.getTextOfLatestToast())
        poor.findViewById<EditText>(ViewIds.etComment)!!.setText("Too short on examples")
        poor.findViewById<View>(ViewIds.tvSubmit)!!.performClick()
        // The server record is polled until its rating is 1, the value stored for Poor; the
        // comment is then read from the same record.
        waitFor { JSONObject(server.find("courseRatings", "userId", "1403")!!).getInt("rating") == 1 }
        assertEquals("Too short on examples", JSONObject(server.find("courseRatings", "userId", "1403")!!).getString("comment"))
    }

    @Test
    fun shareSendsTheCoursesLinkWithAPictureOfThePage() {
        val course = openCourse("tok-kiran-1401", "14001")
        course.tap("Share")
        sheet().findViewById<View>(ViewIds.tvShare)!!.performClick()
        waitFor { shadowOf(course).peekNextStartedActivity() != null }
        // The started intent is a chooser whose EXTRA_INTENT holds the actual send intent.
        val send = next(course).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text ends with the course link, whose ref parameter carries 1401, the number
        // in the sharer's token.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://valmerix.example/course/14001?ref=1401"))
        // EXTRA_STREAM carries the picture of the page.
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun thePlannerSavesAPlanAndEndsIt() {
        val course = openCourse("tok-mohan-1403", "14001")
        course.tap("Planner")
        val planner = sheet()
        // The first time, the instructions; their OK (CourseClickHandler kind 1) shows the planner.
        planner.findViewById<View>(ViewIds.tvInstructionsOk)!!.performClick()
        assertEquals(View.VISIBLE, planner.findViewById<View>(ViewIds.layoutPlanner)!!.visibility)
        planner.findViewById<View>(ViewIds.dateOption)!!.performClick()
        // Picking the date option sets the end 28 days from today, which the test computes the
        // same way.
        val end = LocalDate.now().plusDays(28)
        // The sheet shows the date through convertDateFormat, applied to the ISO yyyy-MM-dd text
        // that LocalDate.toString gives.
        assertEquals(CourseActivity.convertDateFormat(end.toString()), planner.findViewById<TextView>(ViewIds.dateText)!!.text.toString())
        planner.findViewById<View>(ViewIds.tvSavePlan)!!.performClick()
        // The view model keeps the ISO text, and the preference key is courseSchedule followed by
        // the course id.
        waitFor { course.viewModel.courseScheduleLiveData.value == end.toString() }
        assertEquals(end.toString(), course.viewModel.sharedPreferences.getString("courseSchedule14001", null))
        // The page then shows the plan line with the same ISO date.
        waitFor { "Your plan: finish by $end" in course.screenTexts() }

        course.tap("Planner")
        sheet().findViewById<View>(ViewIds.tvExitPlan)!!.performClick()
        // Ending the plan must remove both the server's study plan and the stored preference, so
        // both are polled in one condition.
        waitFor { server.find("studyPlans", "courseId", "14001") == null && course.viewModel.sharedPreferences.getString("courseSchedule14001", null) == null }
    }

    @Test
    fun theCertificateShowsOnceEveryTestIsDone() {
        val kiran = openCourse("tok-kiran-1401", "14001")
        kiran.tap("Certificate")
        // The 1401 user has not attempted every test, so only a toast shows and no activity
        // starts.
        assertEquals("Attempt all the tests of this course to earn its certificate", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(kiran).peekNextStartedActivity())

        val lata = openCourse("tok-lata-1402", "14001")
        lata.tap("Certificate")
        waitFor { shadowOf(lata).peekNextStartedActivity() != null }
        val page = next(lata)
        assertEquals(LoadUrlActivity::class.java.name, page.component!!.className)
        // For the 1402 user the certificate opens in LoadUrlActivity; the PDF's name joins the
        // course id and the user id, 14001-1402.
        assertEquals(server.url() + "certificates/14001-1402.pdf", page.getStringExtra("baseurl"))
    }

    @Test
    fun searchListsTheMatchingContentsAndAnEditClearsThem() {
        val course = openCourse("tok-kiran-1401", "14001")
        course.tap("Search")
        val search = sheet()
        val field = search.findViewById<EditText>(ViewIds.etSearch)!!
        val results = search.findViewById<RecyclerView>(ViewIds.rvResults)!!
        field.setText("tenses")
        // The search runs on the IME search action, not on each keystroke.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("Using tenses"), course.courseTitles)
        // measure with 0, an UNSPECIFIED spec, and a fixed layout box make the RecyclerView create
        // its rows without a real layout pass, so getChildAt finds them.
        results.measure(0, 0)
        results.layout(0, 0, 1000, 1000)
        results.getChildAt(0).performClick()
        assertEquals(ContentDisplayActivity::class.java.name, next(course).component!!.className)
        // A word ended by a space keeps the results; another edit clears them.
        field.setText("tenses ")
        assertEquals(1, course.contentList!!.size)
        field.setText("grammar")
        assertTrue(course.contentList!!.isEmpty())
        // Searching for grammar finds nothing in this course, so the no-results view shows.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(View.VISIBLE, search.findViewById<View>(ViewIds.rlNoResults)!!.visibility)
    }

    @Test
    fun theSyllabusListsChaptersAndTheirPartsWhichOpenTheirPages() {
        val course = openCourse("tok-kiran-1401", "14001")
        course.tap("Syllabus")
        val list = sheet().findViewById<ExpandableListView>(ViewIds.elvSyllabus)!!
        val adapter = list.expandableListAdapter
        // getGroupView is called directly with no convert view, so group 0 is inflated without
        // expanding the list.
        val group = adapter.getGroupView(0, true, null, list)
        assertEquals("Parts of speech", group.findViewById<TextView>(ViewIds.tvChapterName).text.toString())
        // The count line is singular for a chapter with one test.
        assertEquals("1 test", group.findViewById<TextView>(ViewIds.tvTestCount).text.toString())
        // Each chapter's parts sit in a RecyclerView inside its child view, which needs its own
        // measure and layout before its rows exist.
        val parts = adapter.getChildView(0, 0, true, null, list).findViewById<RecyclerView>(ViewIds.rvChapterList)
        parts.measure(0, 0)
        parts.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Nouns", "Verbs"), parts.rowTexts(ViewIds.tvChapterName))
        parts.getChildAt(0).findViewById<View>(ViewIds.clMainItem).performClick()
        val page = next(course)
        assertEquals(SubCourseActivity::class.java.name, page.component!!.className)
        // The Nouns part opens SubCourseActivity with subCourseId 14003 as a String.
        assertEquals("14003", page.getStringExtra("subCourseId"))
    }

    @Test
    fun aPaidCourseIsLockedAndLeavingThePopupLeavesTheCourse() {
        val course = openCourse("tok-kiran-1401", "14002", "Advanced Composition")
        // Course 14002 is paid, so the activity shows a popup as soon as it loads, and dialog is
        // non-null here.
        val popup = course.dialog!!
        assertTrue(popup.isShowing)
        popup.findViewById<View>(ViewIds.tvUnlock).performClick()
        // Unlock starts the payment screen while the popup stays up, so the back key can be sent
        // to the popup next.
        assertEquals(PaymentBaseActivity::class.java.name, next(course).component!!.className)
        popup.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Back on the popup finishes the course activity itself, not only the popup.
        assertTrue(course.isFinishing)
    }
}
