/*
 * Shows one chapter: onCreate reads the extras, binds the view model, loads the recent course ids
 * and asks the backend for the chapter, and the answer goes to show, which fills the list,
 * progress and adapter and saves the chapter and course as recently viewed. A tap on a row goes to
 * open, which picks a viewer, starts an untaken test or offers a sheet for a done one. The
 * create-test button asks for question counts through TestCountResolver, and openTest asks the
 * backend to build a level test and starts it with the quizId it returns.
 */
package com.valmerix.Course

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valmerix.LayoutIds
import com.valmerix.R
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.BaseActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.TestActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.ContentItem2
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.SavedListContract
import com.valmerix.util.UserCacheManager
import kotlinx.coroutines.launch

/**
 * A chapter's page (extras courseId, subCourseId, subCourseTitle; from a test result courseId and
 * baseCourseId): its documents, videos and tests from the backend, and a test made of its questions
 * of one level. A chapter the backend has not opens its course instead. Opening it keeps the
 * chapter among the recently viewed ones and the course among the recent courses.
 */
class SubCourseActivity : BaseActivity() {
    var bundleId = 0
    /**
     * Set first thing in onCreate; loadTestCounts and openTest read the token from it, so they
     * must not run before onCreate.
     */
    lateinit var userCache: UserCacheManager

    /** The chapter's documents, videos and tests, as listed. */
    val contentList = ArrayList<ContentItem>()

    /** The courses opened last, the newest first (kept in the saved list "courseId_list"). */
    val recentCourseIds = ArrayList<String>()

    /** How many questions of each level the chapter's tests hold. */
    var easyCount = 0
    var mediumCount = 0
    var hardCount = 0

    /**
     * The JVM getter is renamed because the property's default getter would clash with the
     * explicit getViewModel below; both return the same lazily made model, which ViewModelProvider
     * ties to this activity.
     */
    @get:JvmName("subCourseViewModel")
    val viewModel: SubCourseViewModel by lazy { ViewModelProvider(this)[SubCourseViewModel::class.java] }

    fun getViewModel(): SubCourseViewModel = viewModel

    /**
     * Renamed for the same reason as viewModel, so it does not clash with getActivityContext.
     */
    @get:JvmName("context")
    val activityContext: Activity get() = this

    fun getActivityContext(): Activity = this

    /** Same as [activityContext]. */
    val currentActivity: Activity get() = this

    /**
     * The order matters: userCache must exist before the token goes into the params, and attach
     * must run before the title and ids are read back from the model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_sub_course)
        userCache = UserCacheManager(this)
        // With no extras an empty Bundle stands in, so the ints read 0 and the strings read null.
        val extras = intent.extras ?: Bundle()
        bundleId = extras.getInt("bundleId", 0)
        viewModel.attach(this, extras.getString("courseId"), extras.getString("subCourseId"),
            extras.getString("catName"), extras.getString("subCourseTitle"))
        // Shows the title passed in, or nothing, until show sets the backend's title.
        title = viewModel.subCourseTitle ?: ""
        viewModel.chapterPosition.value = extras.getInt("chapterPosition", 0)
        // Runs before the request is sent, so recentCourseIds already holds the saved list by the
        // time any response reaches show.
        loadRecentCourseIds()
        // Mode -1 asks for the counts and then offers the levels rather than starting one.
        findViewById<View>(ViewIds.tvCreateTest).setOnClickListener { loadTestCounts(-1) }
        findViewById<RecyclerView>(ViewIds.rvItems).layoutManager = LinearLayoutManager(this)
        val params = CommonParams.Builder()
            .add(userCache.token, "token").add("YOUR_API_KEY", "apiKey")
            .add(viewModel.courseId, "courseId").add(viewModel.subCourseId, "subCourseId")
            .add(extras.getString("baseCourseId"), "baseCourseId").build()
        // success hands the parsed body straight to show.
        RestClient.getApiService().getSubCourseDetails(params.map).enqueue(
            object : ResponseResolver<CourseDetailsObject>(this, true, true, "getSubCourseDetails", params.toString()) {
                override fun success(details: CourseDetailsObject) = show(details)
            })
    }

    private fun show(details: CourseDetailsObject) {
        // A chapter the backend did not find comes back without course; its fallbackCourseId goes
        // to FallbackCourseIdFetcher and nothing on this page is filled.
        if (details.course == null) return FallbackCourseIdFetcher(this).invoke(details.fallbackCourseId)
        viewModel.subCourseTitle = details.course.title
        title = details.course.title
        viewModel.isUnlocked.value = details.hasAccess()
        // Always the inverse of isUnlocked here.
        viewModel.isInfinity.value = !details.hasAccess()
        findViewById<TextView>(ViewIds.tvTitle).text = details.course.title
        // Cleared first so a repeated response does not duplicate rows.
        contentList.clear()
        contentList.addAll(details.contents)
        // Contents come before tests, so a tapped position indexes contentList in the same order
        // as the labels built below.
        contentList.addAll(details.tests)
        val done = details.tests.count { it.isAttempted }
        viewModel.chapterName.value = details.course.title
        // Whole-number percent of attempted tests: 3 of 8 done gives 300 / 8 = 37; with no tests
        // it is 0, which avoids dividing by zero.
        viewModel.chapterProgress.value = if (details.tests.isEmpty()) 0 else done * 100 / details.tests.size
        findViewById<View>(ViewIds.tvEmpty).visibility = if (contentList.isEmpty()) View.VISIBLE else View.GONE
        // An item without a quizId is shown by its title (empty if null); a test is shown as
        // test_title filled with its quizName.
        findViewById<RecyclerView>(ViewIds.rvItems).adapter = CourseActivity.SuggestionAdapter(
            contentList.map { if (it.quizId.isNullOrEmpty()) it.title ?: "" else getString(StringRes.test_title, it.quizName) },
            ItemClickCallback { position, _ -> open(contentList[position]) })
        SavedRecentlyViewedChapter(this).invoke()
        // Runs in lifecycleScope, so the save is cancelled if the activity is destroyed first.
        lifecycleScope.launch { saveCourseIds(this@SubCourseActivity) }
    }

    /** A document or video opens in its viewer; a test starts, or once done offers its result. */
    private fun open(item: ContentItem) {
        if (item.quizId.isNullOrEmpty()) {
            // Type "p" or "t", in either case, opens DocViewerActivity; any other type opens
            // ContentDisplayActivity.
            val viewer = if (item.contentType.equals("p", true) || item.contentType.equals("t", true)) DocViewerActivity::class.java
            else ContentDisplayActivity::class.java
            startActivity(Intent(this, viewer).putExtra("conId", item.conId).putExtra("contentType", item.contentType)
                .putExtra("click_src", "SubCourse Screen").putExtra("click_src_name", "SubCourse"))
        } else if (!item.isAttempted) {
            // A test not yet attempted starts at once, with no sheet.
            startTest(item.quizId, item.quizName)
        } else {
            val view = layoutInflater.inflate(LayoutIds.sheet_test_options, null, false)
            val sheet = BottomSheetDialog(this)
            sheet.setContentView(view)
            view.findViewById<TextView>(ViewIds.tvTitle).text = item.quizName
            view.findViewById<View>(ViewIds.tvViewResult).setOnClickListener(MiscActionListener(sheet, item, this, 0))
            // Attempt again gets the same intent testIntent builds for a first start, so it
            // carries the same quiz and course extras.
            view.findViewById<View>(ViewIds.tvAttemptAgain).setOnClickListener(ClickActionListener2(this, testIntent(item.quizId, item.quizName), sheet, 1))
            sheet.show()
        }
    }

    /** Asks how many questions of each level the chapter has; mode -1 then offers the levels, another mode starts that level's test. */
    fun loadTestCounts(mode: Int) {
        // Only the chapter id is sent, not the course id; the mode travels with the resolver,
        // which decides what happens with the counts.
        val params = CommonParams.Builder()
            .add(userCache.token, "token").add("YOUR_API_KEY", "apiKey").add(viewModel.subCourseId, "subCourseId").build()
        RestClient.getApiService().getSubCourseQuestionsCount(params.map).enqueue(TestCountResolver(this, mode, this, params.toString()))
    }

    /** Starts the test of one level (made by the backend from the chapter's questions). */
    fun openTest(test: ContentItem2?) {
        // A missing level shows a toast and sends nothing.
        if (test == null) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
            return
        }
        val params = CommonParams.Builder()
            .add(userCache.token, "token").add("YOUR_API_KEY", "apiKey").add(viewModel.subCourseId, "subCourseId")
            .add(test.difficulty, "difficulty").add(test.questionCount, "count").add(test.title, "title").build()
        RestClient.getApiService().createLevelTest(params.map).enqueue(
            object : ResponseResolver<JsonObject>(this, true, true, "createLevelTest", params.toString()) {
                // The test starts under the quizId the backend returns, named after the chosen
                // level's title.
                override fun success(t: JsonObject) = startTest(t.get("quizId").asString, test.title)
            })
    }

    private fun startTest(quizId: String?, name: String?) = startActivity(testIntent(quizId, name))

    /**
     * Shared by startTest and the attempt-again sheet, so every test start carries courseId and
     * subCourseId from the view model.
     */
    private fun testIntent(quizId: String?, name: String?) = Intent(this, TestActivity::class.java).putExtra("quizId", quizId)
        .putExtra("contentName", name).putExtra("courseId", viewModel.courseId).putExtra("subCourseId", viewModel.subCourseId)

    /**
     * Reads the saved list stored under "courseId_list" and appends the first row's list_data JSON
     * array of strings; with no row nothing is added, and runCatching means a failed query or bad
     * JSON leaves the list as it is instead of crashing.
     */
    private fun loadRecentCourseIds() {
        val uri = Uri.withAppendedPath(SavedListContract.ListEntry.CONTENT_URI, "courseId_list")
        runCatching {
            contentResolver.query(uri, arrayOf("list_data"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // The anonymous TypeToken subclass keeps the List<String> type available at
                    // runtime so Gson can parse into it.
                    recentCourseIds.addAll(com.google.gson.Gson().fromJson<List<String>>(cursor.getString(0), object : TypeToken<List<String>>() {}.type))
                }
            }
        }
    }
}
