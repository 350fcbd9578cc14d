package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valmerix.R
import com.valmerix.adapter.CourseAdapter3
import com.valmerix.adapter.CourseNameAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.ChapterGroup
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.IncorrectQuestionsResponse
import com.valmerix.datamodels.Question
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

// The answers and listeners of "create your own test" (DynamicPopularTestActivity, TestCourseActivity)
// and of the saved list's wrong and marked questions (MySavedListActivity).

/** The info icon: how an own test is made. */
class InfoIconClickListener(val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        AlertDialog.Builder(activity).setTitle(R.string.create_your_own_test).setMessage(R.string.own_test_info)
            .setPositiveButton(R.string.okay, null).show()
    }
}

/** The courses an own test can be made from; a tap opens the course's chapters to pick from. */
class TopDynamicTestCallback(val screen: DynamicPopularTestActivity, activity: Activity, params: String) :
    ResponseResolver<ArrayList<Course>>(activity, "TopDynamicTestAndCourseData", params) {
    override fun success(courses: ArrayList<Course>?) {
        val list = courses ?: ArrayList()
        screen.isCourseLoaded = true
        screen.binding.tvCourseTitle.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        val recycler = screen.binding.rvCourseTest as RecyclerView
        recycler.layoutManager = LinearLayoutManager(screen)
        recycler.adapter = CourseAdapter3(screen, list, screen.getString(R.string.select_a_course), ItemClickCallback { position, _ ->
            screen.analytics.logEvent("DynamicTest_course_click", null)
            screen.startActivity(Intent(screen, TestCourseActivity::class.java)
                .putExtra("courseId", list[position].courseId).putExtra("name", list[position].title))
        })
    }
}

/** How many own tests the user has made, kept for the limit of free ones. */
class UserDynamicTestCountCallback(val screen: Activity, activity: Activity, params: String) :
    ResponseResolver<JsonObject>(activity, "UserDynamicTestCount", params) {
    override fun success(answer: JsonObject?) {
        val count = answer?.get("count") ?: return
        AppConstants.dynamicTestCount = count.asInt
    }
}

/** The same count, asked for by the chapter screen on every resume. */
class DynamicTestCountCallback(val screen: TestCourseActivity, activity: Activity, params: String) :
    ResponseResolver<JsonObject>(activity, "UserDynamicTestCount", params) {
    override fun success(answer: JsonObject?) = UserDynamicTestCountCallback(screen, screen, "").success(answer)
}

/** Shows "n" after a label, or hides the view with none. */
private fun showCount(view: android.widget.TextView, label: Int, count: Int) {
    view.visibility = if (count > 0) View.VISIBLE else View.GONE
    view.text = view.context.getString(label) + " (" + count + ")"
}

/**
 * The questions marked for review: on the own-test screen they are kept and offered to practise;
 * on the saved list their number shows (MarkedForReviewResolver).
 */
class MarkedForReviewCallback : ResponseResolver<ArrayList<Question>> {
    private val screen: Any
    private val params: String

    constructor(screen: DynamicPopularTestActivity, activity: Activity, params: String) :
        super(activity, "Test_MarkedForReview", params) {
        this.screen = screen
        this.params = params
    }

    constructor(screen: MySavedListActivity, params: String) : super(screen, "Test_MarkedForReview", params) {
        this.screen = screen
        this.params = params
    }

    override fun success(questions: ArrayList<Question>?) {
        val list = questions ?: ArrayList()
        when (val host = screen) {
            is DynamicPopularTestActivity -> {
                host.reviewQuestionList = list
                showCount(host.binding.tvPracticeSaveQuestion, R.string.marked_for_review, list.size)
                host.binding.tvPracticeSaveQuestion.setOnClickListener {
                    host.startActivity(Intent(host, MarkedForReviewActivity::class.java))
                }
            }
            is MySavedListActivity -> MarkedForReviewResolver(host, params).success(IncorrectQuestionsResponse(list))
        }
    }
}

/** The same questions for the chapter screen, which only needs to know there are some. */
class MarkedReviewCallback(val screen: TestCourseActivity, activity: Activity, params: String) :
    ResponseResolver<ArrayList<Question>>(activity, "Test_MarkedForReview", params) {
    override fun success(questions: ArrayList<Question>?) {
        screen.pendingCount = questions?.size ?: 0
    }
}

/** How many questions the user got wrong: the strip to practise them shows only with some. */
class IncorrectCountCallback : ResponseResolver<IncorrectQuestionsResponse> {
    private val screen: Any

    constructor(screen: Activity, activity: Activity, params: String) : super(activity, "IncorrectCount", params) {
        this.screen = screen
    }

    constructor(screen: MySavedListActivity, params: String) : super(screen, "IncorrectCount", params) {
        this.screen = screen
    }

    override fun success(answer: IncorrectQuestionsResponse?) {
        val count = answer?.ques?.size ?: 0
        when (val host = screen) {
            is DynamicPopularTestActivity -> {
                host.isPracticeLoaded = true
                host.questionList = answer?.ques ?: ArrayList()
                showCount(host.binding.tvPracticeIncorrectQuestion, R.string.practice_incorrect_questions, count)
            }
            is TestCourseActivity -> {
                host.isIncorrectLoaded = true
                showCount(host.binding.tvPracticeIncorrectQuestion, R.string.practice_incorrect_questions, count)
            }
            is MySavedListActivity -> host.binding.tvIncorrectCount.text =
                androidx.compose.foundation.S.l(count, if (count <= 1) " Question" else " Questions")
        }
    }
}

/** Practises the questions answered wrong, as the marked ones are practised (TestActivity). */
private fun practise(activity: Activity, answer: IncorrectQuestionsResponse?) {
    ProgressDialogHelper.dismiss()
    val questions = answer?.ques
    if (questions.isNullOrEmpty()) {
        android.widget.Toast.makeText(activity, R.string.something_went_wrong, android.widget.Toast.LENGTH_SHORT).show()
        return
    }
    activity.startActivity(Intent(activity, TestActivity::class.java).putExtra("isForMarkedQuestions", true)
        .putExtra("isIncorrect", true).putExtra("markedQuesList", Gson().toJson(questions)))
}

/** The questions answered wrong in all tests, to practise. */
class AllIncorrectQuestionsCallback(val screen: DynamicPopularTestActivity, activity: Activity, params: String) :
    ResponseResolver<IncorrectQuestionsResponse>(activity, "AllIncorrectQuestions", params) {
    override fun success(answer: IncorrectQuestionsResponse?) = practise(screen, answer)
    override fun failure(error: APIError?) = ProgressDialogHelper.dismiss()
}

/** The questions answered wrong (in one course on the chapter screen), to practise. */
class IncorrectQuestionsCallback : ResponseResolver<IncorrectQuestionsResponse> {
    private val screen: Activity

    constructor(screen: Activity, activity: Activity, params: String) : super(activity, "AllIncorrectQuestions", params) {
        this.screen = screen
    }

    constructor(screen: MySavedListActivity, params: String) : super(screen, "AllIncorrectQuestions", params) {
        this.screen = screen
    }

    override fun success(answer: IncorrectQuestionsResponse?) = practise(screen, answer)
    override fun failure(error: APIError?) = ProgressDialogHelper.dismiss()
}

/** The chapters of the course, listed to pick those the test is made from. */
class SubCoursesCallback(val screen: TestCourseActivity, activity: Activity, params: String) :
    ResponseResolver<ArrayList<ChapterGroup>>(activity, "SubCoursesListWithCourseId", params) {
    override fun success(chapters: ArrayList<ChapterGroup>?) {
        screen.isSubCourseLoaded = true
        screen.subCourses = chapters ?: ArrayList()
        screen.subCourseNames = ArrayList(screen.subCourses.map { it.title.orEmpty() })
        screen.subCourseAdapter = CourseNameAdapter()
        screen.subCourseAdapter.items = screen.subCourses
        screen.subCourseAdapter.listener = screen
        screen.binding.rvTestsChapter.layoutManager = LinearLayoutManager(screen)
        screen.binding.rvTestsChapter.adapter = screen.subCourseAdapter
    }
}

/** "Upgrade" on the sheet shown past the free own tests: the plans. */
class InfinitySheetClickListener(val screen: TestCourseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.bottomSheet.dismiss()
        screen.startActivity(Intent(screen, PaymentBaseActivity::class.java).putExtra("source", "Dynamic Test")
            .putExtra("catId", screen.catId).putExtra("catName", screen.catName))
    }
}
