/*
 * Robolectric tests drive SubCourseActivity, the chapter screen, from intents whose String extras
 * openChapter copies from name and value pairs, so each test sets only the keys it needs, such as
 * courseId, subCourseId, subCourseTitle or baseCourseId. Tests wait for contentList to fill before
 * touching rows and lay out the item list by hand through rows. They then check launched intents,
 * default shared preferences, the saved-list content provider, the fragment manager and the
 * server's records. levelSheetOfNouns carries the shared setup of the test-level tests and returns
 * the chapter together with the level sheet its Create a test button opens. The last test checks
 * the learn tab's category removal instead.
 */
package com.valmerix.Course

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.open
import com.valmerix.fragment.signIn
import com.valmerix.sqlite.SavedListContract
import com.valmerix.stub.BackendServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
class SubCourseActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance starts its own backend server, whose records the level test and the
     * removal test read back.
     */
    private val server = BackendServer.start()

    /**
     * Every pair becomes a String extra, so ids such as 14003 arrive as strings; keys left out are
     * simply absent from the intent.
     */
    private fun openChapter(token: String, vararg extras: Pair<String, String>): SubCourseActivity {
        signIn(token)
        val intent = Intent(app, SubCourseActivity::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(SubCourseActivity::class.java, intent).setup().get()
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec and the layout gives a 1000 by 2000 box, so the
     * list creates its visible rows and getChildAt can reach them.
     */
    private fun rows(chapter: SubCourseActivity): RecyclerView {
        val list = chapter.findViewById<RecyclerView>(ViewIds.rvItems)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun aChapterListsItsItemsAndIsKeptAmongTheRecentlyViewed() {
        val chapter = openChapter("tok-kiran-1401", "courseId" to "14001", "subCourseId" to "14003")
        // Content loads asynchronously, so rows exist only after contentList fills.
        waitFor { chapter.contentList.isNotEmpty() }
        assertEquals("Nouns", chapter.findViewById<TextView>(ViewIds.tvTitle).text.toString())
        val list = rows(chapter)
        // Each row is a TextView, and a test row carries the "Test: " prefix before its title.
        assertEquals(listOf("Nouns and pronouns", "Test: Nouns quiz"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        list.getChildAt(1).performClick()
        val test = shadowOf(chapter).nextStartedActivity
        assertEquals(TestActivity::class.java.name, test.component!!.className)
        // The test row passes its quiz id, 14001, as a String.
        assertEquals("14001", test.getStringExtra("quizId"))

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Opening the chapter records it as recently viewed. The shared list's first entry has a
        // chapterId made of the course id and the chapter id joined by an underscore, and a
        // per-chapter key with that prefix holds one entry.
        val recent = JSONArray(prefs.getString("recentviwedchapter", ""))
        assertEquals("14001_14003", recent.getJSONObject(0).getString("chapterId"))
        assertEquals(1, JSONArray(prefs.getString("14001_14003recentviwedchapter", "")).length())
        // The saved course list is written through the content provider asynchronously, so it is
        // polled; use closes the cursor, and == true treats a null cursor as not yet written.
        waitFor {
            app.contentResolver.query(Uri.withAppendedPath(SavedListContract.ListEntry.CONTENT_URI, "courseId_list"), null, null, null, null)
                ?.use { it.moveToFirst() && it.getString(it.getColumnIndexOrThrow("list_data")) == "[\"14001\"]" } == true
        }
    }

    /** The Nouns chapter's level sheet, opened by its "Create a test". */
    private fun levelSheetOfNouns(): Pair<SubCourseActivity, BottomSheetDialog> {
        val chapter = openChapter("tok-kiran-1401", "courseId" to "14001", "subCourseId" to "14003", "subCourseTitle" to "Nouns")
        waitFor { chapter.contentList.isNotEmpty() }
        // Create a test first asks for the chapter's questions, and the sheet shows only after
        // that answer.
        chapter.findViewById<View>(ViewIds.tvCreateTest).performClick()
        // as? keeps other dialogs from throwing while the wait polls.
        waitFor { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
        val levels = ShadowDialog.getLatestDialog() as BottomSheetDialog
        return chapter to levels
    }

    @Test
    fun aTestOfOneLevelIsMadeOfTheChaptersQuestions() {
        val (chapter, levels) = levelSheetOfNouns()
        // Beginner offers 6 questions and Intermediate 5; Advanced is hidden, which matches a
        // testLevelCount of 2.
        assertEquals("6 questions", levels.findViewById<TextView>(ViewIds.tvBeginnerQues)!!.text.toString())
        assertEquals("5 questions", levels.findViewById<TextView>(ViewIds.tvIntermediateQues)!!.text.toString())
        assertEquals(View.GONE, levels.findViewById<View>(ViewIds.rbAdvanced)!!.visibility)
        assertEquals(2, chapter.viewModel.testLevelCount.value)
        levels.findViewById<View>(ViewIds.tvStart)!!.performClick()
        // Start with no level picked only shows a toast.
        assertEquals("Pick a level first", ShadowToast.getTextOfLatestToast())
        levels.findViewById<RadioButton>(ViewIds.rbBeginner)!!.isChecked = true
        levels.findViewById<View>(ViewIds.tvStart)!!.performClick()
        waitFor { shadowOf(chapter).peekNextStartedActivity() != null }
        // The quiz id of the started test is the id of the test the server created.
        val quizId = shadowOf(chapter).nextStartedActivity.getStringExtra("quizId")!!
        val made = JSONObject(server.find("tests", "id", quizId)!!)
        assertEquals("Nouns Test - Level 1 (Easy)", made.getString("title"))
        // The created test holds 6 questions, the Beginner count the sheet showed, and its title
        // names the chapter and the level.
        assertEquals(6, made.getJSONArray("questions").length())
    }

    @Test
    fun createATestOnAChapterWithQuestionsOpensTheOwnTestSheetOfTheChapter() {
        val (chapter, levels) = levelSheetOfNouns()
        levels.findViewById<RadioButton>(ViewIds.rbCreateTest)!!.isChecked = true
        levels.findViewById<View>(ViewIds.tvStart)!!.performClick()
        // The own-test sheet is a DialogFragment committed asynchronously;
        // executePendingTransactions applies the commit so findFragmentByTag finds it.
        chapter.supportFragmentManager.executePendingTransactions()
        val sheet = chapter.supportFragmentManager.findFragmentByTag("DynamicDialog") as com.valmerix.fragment.DynamicTestDialog
        // The sheet receives the course id, and the chapter id 14003 as chapterIds.
        assertEquals(listOf("14001", "14003"), listOf(sheet.courseId, sheet.chapterIds))
        assertTrue(sheet.dialog!!.isShowing)
    }

    @Test
    fun aChapterWithoutQuestionsSaysSoWithoutTheSheet() {
        // Chapter 14004 has contents but no questions.
        val chapter = openChapter("tok-kiran-1401", "courseId" to "14001", "subCourseId" to "14004")
        waitFor { chapter.contentList.isNotEmpty() }
        chapter.findViewById<View>(ViewIds.tvCreateTest).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "This chapter has no questions to make a test of yet" }
        // The toast is the only answer, and the latest dialog is not a level sheet.
        assertTrue(ShadowDialog.getLatestDialog() !is BottomSheetDialog)
    }

    @Test
    fun aDoneTestOffersItsResult() {
        // The 1402 user has taken chapter 14002's test, so its row, the second one, opens a sheet.
        val chapter = openChapter("tok-lata-1402", "courseId" to "14001", "subCourseId" to "14002")
        waitFor { chapter.contentList.isNotEmpty() }
        rows(chapter).getChildAt(1).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(ViewIds.tvViewResult)!!.performClick()
        val result = shadowOf(chapter).nextStartedActivity
        assertEquals(TestResultActivity::class.java.name, result.component!!.className)
        assertEquals("14002", result.getStringExtra("quizId"))
        // The result screen gets both the quiz id and the chapter id.
        assertEquals("14002", result.getStringExtra("subCourseId"))
    }

    @Test
    fun aDoneTestsAnotherTryStartsItAndIsNoted() {
        val chapter = openChapter("tok-lata-1402", "courseId" to "14001", "subCourseId" to "14002")
        waitFor { chapter.contentList.isNotEmpty() }
        rows(chapter).getChildAt(1).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(ViewIds.tvAttemptAgain)!!.performClick()
        val test = shadowOf(chapter).nextStartedActivity
        assertEquals(TestActivity::class.java.name, test.component!!.className)
        assertEquals("14002", test.getStringExtra("quizId"))
        // Another try raises a preference keyed by course id, chapter id and TestClickCount from 0
        // to 1, and closes the sheet.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("14001_14002TestClickCount", 0))
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun aChapterTheBackendHasNotOpensItsCourse() {
        // Course 14999 is unknown, so the chapter screen falls back to the course named by
        // baseCourseId.
        val chapter = openChapter("tok-kiran-1401", "courseId" to "14999", "baseCourseId" to "14001")
        // The chapter finishes itself, and the intent it started opens CourseActivity on 14001.
        waitFor { chapter.isFinishing }
        val course = shadowOf(chapter).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, course.component!!.className)
        assertEquals("14001", course.getStringExtra("courseId"))
    }

    @Test
    fun theLearnTabLeavesACategorysCourses() {
        signIn("tok-neha-1404")
        val (_, tab) = open(LearnFragmentNew())
        com.valmerix.fragment.waitUntil { tab.binding.rvEnrolledCourses.adapter != null }
        // For the 1404 user the learn tab offers to remove the whole English category.
        tab.binding.root.findViewById<View>(ViewIds.tvRemoveCategory).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Remove English from My Courses?", sheet.findViewById<TextView>(ViewIds.tvRemoveCat)!!.text.toString())
        sheet.findViewById<View>(ViewIds.tvRemove)!!.performClick()
        // The toast reports 2 removed courses. Afterwards no enrolment of 1404 remains on the
        // server, and the tab's count drops to 0.
        com.valmerix.fragment.waitUntil { ShadowToast.getTextOfLatestToast() == "Removed 2 courses" }
        assertNull(server.find("enrolments", "userId", "1404"))
        com.valmerix.fragment.waitUntil { tab.binding.tvCoursesJoined.text.toString() == "0 courses joined" }
    }
}
