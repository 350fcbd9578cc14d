package com.valmerix.fragment

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valmerix.Course.MultiClickListener2
import com.valmerix.activity.QuizScoreCallback
import com.valmerix.activity.ScorecardCallback
import com.valmerix.activity.SolutionsCallback
import com.valmerix.activity.TestActivity
import com.valmerix.activity.TimeoutTask
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.Question
import com.valmerix.databinding.FragmentQuizScoreBinding
import com.valmerix.datamodels.TestResult
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.ContentPageContract
import com.valmerix.ui.fragments.BaseFragActivity
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.UserCacheManager
import java.text.DecimalFormat
import java.util.concurrent.atomic.LongAdder

/**
 * The result screen's Scorecard tab (arguments: quizId, quizName, courseId, subCourseId,
 * quizGuid): loads the result of the user's attempt (getTestResult) and hands it to
 * TestResultHandler, which fills the views from it; the members here are what that handler reads
 * and writes. Its buttons view the solutions, share, retake the test, practise the incorrect
 * answers, open the analysis and retry a failed load.
 */
class QuizScoreFragment : Fragment() {
    /** The course's content list and this quiz's place in it, as the result screen has them. */
    var contentList: ArrayList<ContentPageList>? = null
    var position = -1

    lateinit var binding: FragmentQuizScoreBinding
    lateinit var prefs: SharedPreferences
    /** The "user_level" file of the learning counts (correct answers so far). */
    lateinit var prefsLevel: SharedPreferences
    lateinit var userCacheManager: UserCacheManager
    lateinit var analytics: FirebaseAnalytics
    lateinit var boldTypeface: Typeface
    val numberFormat = DecimalFormat("0.##")
    val handler = Handler(Looper.getMainLooper())

    var quizId: String? = null
    var quizGuid: String? = null
    var quizName: String? = null
    var courseId: String? = null
    var subCourseId: String? = null
    var baseCourseId: String? = null
    var isInfinity = false
    /**
     * The polls of the result so far, the first being 1: TestResultHandler polls a pending result
     * once more (at 1) and then opens the test's instructions (at 2), and reloads a failed one
     * while below 2.
     */
    var retryCount = 1
    var isFreeResult = false
    var attemptTime: String? = null
    var titleText: String? = null
    var subtitleText: String? = null
    var subjectName: String? = null
    var correctLabel: String? = null
    var scoreLabel: String? = null
    var scoreText: String? = null
    var rankText: String? = null
    var totalMarks: String? = null
    var rankDialogShown = false
    var isFullMarks = false
    var percentileInt = 0
    var averageScore = 0.0
    var unattemptedCount = 0
    /** The level toast and the score notifications come once per screen. */
    var isFirstTimeToast = true
    var minCorrectForToast = 1
    /** Correct answers counted before this test ("correct_answers" of prefsLevel). */
    var correctBase = 0
    var isFirstAttemptBanner = false
    var isSubscribed = false
    /** The practise-incorrect popup (its start button: MultiActionClickListener kind 9). */
    lateinit var dialog: android.app.Dialog
    /** The test's questions with the user's answers; in incorrect mode the wrong ones are practised. */
    var questionList: ArrayList<Question>? = null
    var isIncorrectMode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQuizScoreBinding.inflate(inflater, container)
        val activity = requireActivity()
        prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        prefsLevel = activity.getSharedPreferences("user_level", Context.MODE_PRIVATE)
        userCacheManager = UserCacheManager.getInstance(activity)
        analytics = FirebaseAnalytics.getInstance(activity)
        boldTypeface = Typeface.createFromAsset(activity.assets, "fonts/lato_bold.ttf")
        correctBase = prefsLevel.getInt("correct_answers", 0)
        isSubscribed = userCacheManager.isSubscribed()
        arguments?.let {
            quizId = it.getString("quizId", "")
            quizGuid = it.getString("quizGuid", "")
            quizName = it.getString("quizName", "")
            courseId = it.getString("courseId", "")
            subCourseId = it.getString("subCourseId", "")
            baseCourseId = it.getString("baseCourseId", "")
            isInfinity = it.getBoolean("isInfinity", false)
        }
        binding.tvTitle.text = quizName
        binding.tvViewSolution.setOnClickListener(solutionsCallback)
        binding.tvShareScore.setOnClickListener(scorecardCallback)
        binding.placeholder.cvRetry.setOnClickListener {
            retryCount = 1
            binding.placeholder.llNoInternet.visibility = View.GONE
            loadTestResult()
        }
        binding.llAttemptAgain.setOnClickListener {
            AnalyticsUtil.openQuiz(activity, quizId, quizName, courseId, Gson().toJson(contentList ?: ArrayList<ContentPageList>()), position, 4, quizId)
        }
        binding.cvIncorrectQuestionsTest.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("quizId", quizId)
            bundle.putString("courseId", courseId)
            bundle.putString("subCourseId", subCourseId)
            bundle.putBoolean("isIncorrect", true)
            startActivity(Intent(activity, TestActivity::class.java).putExtras(bundle))
        }
        binding.cvAnalysis.setOnClickListener { startActivity(Intent(activity, BaseFragActivity::class.java)) }
        binding.improveLayout.cardImprove.setOnClickListener(MultiClickListener2(this, 7))
        loadTestResult()
        return binding.root
    }

    /** Asks for the result; a TimeoutTask shows the retry state if no answer comes in time. */
    fun loadTestResult() {
        tracker.increment()
        binding.placeholder.root.visibility = View.VISIBLE
        binding.placeholder.testResultAnimation.visibility = View.VISIBLE
        binding.placeholder.progressWheel.visibility = View.VISIBLE
        val timeoutTask = TimeoutTask(this, 0)
        handler.postDelayed(timeoutTask, TIMEOUT_MILLIS)
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(quizId, "QuizId")
        val params = CommonParams(builder)
        RestClient.getApiService().getTestResult(params.getMap())
            .enqueue(TestResultHandler(this, requireActivity(), params.toString(), timeoutTask))
    }

    /** The test's subtitle, subject and when it was attempted, under the result's header. */
    fun updateHeader() {
        (binding.reattemptTest.tvSubtitle3 as TextView).text =
            listOf(subtitleText, subjectName, attemptTime).filter { !it.isNullOrEmpty() }.joinToString(" · ")
    }

    /** The comparison of the attempt with the average of all attempts. */
    fun updateResultViews(testResult: TestResult) {
        val questions = testResult.totalQuestions().toInt().coerceAtLeast(1)
        val comparison = binding.llComparison
        comparison.tvMarksYou.text = testResult.totalScore()
        comparison.tvCorrectYou.text = testResult.correctAnswers()
        comparison.tvIncorrectYou.text = testResult.incorrectAnswers()
        comparison.tvUnAnsweredYou.text = (questions - testResult.correctAnswers().toInt() - testResult.incorrectAnswers().toInt()).toString()
        comparison.tvAccuracyYou.text = testResult.accuracy() + "%"
        comparison.tvAccuracyAvg.text = testResult.averageAccuracy2() + "%"
        comparison.tvTimePerQYou.text = (testResult.timeTaken().toDouble() / questions / 1000).toLong().toString() + "s"
        comparison.tvTimePerQAvg.text = (testResult.averageTime().toDouble() / questions / 1000).toLong().toString() + "s"
    }

    /** The result is on screen: the loading and error states go. */
    fun onResultShown() {
        handler.removeCallbacksAndMessages(null)
        binding.placeholder.root.visibility = View.GONE
    }

    fun showCelebration() {
        binding.llCorrectAnswer.root.visibility = View.VISIBLE
    }

    /** A notification of message after delay ms, under id (an alarm to the app's notification receiver). */
    fun scheduleNotification(activity: Activity?, message: String, delay: Long, id: Int) {
        val alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager? ?: return
        val intent = Intent(ACTION_TEST_REMINDER).setPackage(activity.packageName)
            .putExtra("title", quizName).putExtra("text", message).putExtra("quizId", quizId)
        val pending = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pending)
    }

    companion object {
        const val ACTION_TEST_REMINDER = "com.valmerix.TEST_REMINDER"
        /** How long a load may take before the retry state shows. */
        const val TIMEOUT_MILLIS = 30_000L

        /** Set by the result screen before it makes this tab: share, view solutions, full marks. */
        @JvmField
        var scorecardCallback: ScorecardCallback? = null
        @JvmField
        var solutionsCallback: SolutionsCallback? = null
        @JvmField
        var quizScoreCallback: QuizScoreCallback? = null

        /** Counts the result loads; reset when a result is not declared yet. */
        @JvmField
        val tracker = LongAdder()

        @JvmStatic
        fun secondaryBinding(fragment: QuizScoreFragment) = fragment.binding

        /** Keeps the user's rank and score of this quiz, once per screen. */
        @JvmStatic
        fun saveRank(fragment: QuizScoreFragment, rank: String, score: String?) {
            fragment.prefs.edit().putString("rank" + fragment.quizId, rank).putString("score" + fragment.quizId, score).apply()
            fragment.rankDialogShown = true
        }

        @JvmStatic
        fun scheduleReminder(fragment: QuizScoreFragment, activity: Activity?, message: String, delay: Long, id: Int) =
            fragment.scheduleNotification(activity, message, delay, id)

        @JvmStatic
        fun showAchievement(fragment: QuizScoreFragment, title: String, message: String) {
            CommonDialog(fragment.requireActivity()).show(title, message, "OK", false) {}
        }

        /** Back to the top of the filled scorecard. */
        @JvmStatic
        fun refreshLayout(fragment: QuizScoreFragment) {
            fragment.binding.mScroll.scrollTo(0, 0)
        }

        /** Keeps the result offline (in the content cache) under the course and quiz. */
        @JvmStatic
        fun saveResult(testResult: TestResult, quizId: String?, resolver: ContentResolver, courseId: String?) {
            val key = "test_result_" + courseId + "_" + quizId
            val values = ContentValues()
            values.put("content_id", key)
            values.put("content_page_data", Gson().toJson(testResult))
            val uri = ContentPageContract.ContentPageOffline.CONTENT_PAGE_OFFLINE_URI
            if (resolver.update(Uri.withAppendedPath(uri, key), values, null, null) == 0) {
                resolver.insert(uri, values)
            }
        }
    }
}
