/*
 * Runs one attempt at a quiz. onCreate reads the extras and either takes marked questions passed
 * as JSON, or chains startQuiz, fetchQuestions and showQuestions, with each step starting the next
 * from its success. showQuestions sets up the pager, whose adapter reports taps back through the
 * QuizEventListener methods, plus the question grid and, in timer mode, the countdown. Page
 * changes made through moveTo add the time spent on the page being left to questionTimes, and
 * onPageSelected restarts that clock. submitTest sends every answer once, guarded by submitted,
 * and opens TestResultActivity when the backend accepts them.
 */
package com.valmerix.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.valmerix.ColorRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.QuizPagerAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.ActivityTestBinding
import com.valmerix.databinding.LeavePracticeBinding
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.StartQuiz
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.SquareTextView
import com.valmerix.util.UserCacheManager
import java.util.Locale

/**
 * The test-taking screen. Extras: quizId and/or quizGuid, courseId, subCourseId, contentName;
 * isTestMode (default true) with quizTime in minutes for a one-time test, which counts down and is
 * handed in at the end; isIncorrect for a practice of the questions the user's attempt got wrong,
 * which shows each answer's result and solution at once. The quiz is started (startQuiz), its
 * questions fetched (getQuizQuestions) and shown one a page (QuizPagerAdapter); the panel under
 * the screen has the question grid. The answers go to the backend (submitQuiz), which scores
 * them, and the result screen (TestResultActivity) shows the attempt.
 */
class TestActivity : BaseActivity(), QuizPagerAdapter.QuizEventListener {
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var testBinding: ActivityTestBinding
    lateinit var viewPager: NonSwipeableViewPager
    lateinit var slidingPanel: SlidingUpPanelLayout
    lateinit var quizAdapter: QuizPagerAdapter
    lateinit var gridAdapter: QuestionGridAdapter
    var submitDialog: Dialog? = null

    @JvmField
    var questionList = ArrayList<Question>()
    @JvmField
    var sectionIds = ArrayList<String>()
    /** Sections already handed in, by their place in sectionIds. */
    @JvmField
    var submittedSections = ArrayList<Int>()
    @JvmField
    var isSectionalTest = false
    /** A one-time test with a time limit: the time left shows and its end hands the test in. */
    @JvmField
    var isTimerMode = false
    /**
     * When the current page was shown; onPageSelected and submitTest reset it.
     */
    @JvmField
    var questionStartTime = 0L
    @JvmField
    var questionEndTime = 0L
    /**
     * startTime is set when the questions are shown; endTime minus startTime is the whole
     * attempt's time sent on submission.
     */
    @JvmField
    var startTime = 0L
    @JvmField
    var endTime = 0L
    @JvmField
    var countDownTimer: CountDownTimer? = null
    @JvmField
    var timeLeftMillis = 0L

    var quizId: String = ""
    var quizGuid: String = ""
    var courseId: String = ""
    var subCourseId: String = ""
    var quizName: String = ""
    var isPractice = false
    /**
     * Set when a submission starts and cleared if it fails, so the time running out and the submit
     * button cannot both send the answers.
     */
    var submitted = false
    /** The time spent on each question, in milliseconds, by its place in questionList. */
    val questionTimes = HashMap<Int, Long>()
    /**
     * Passed to QuizPagerAdapter, which holds this same map.
     */
    val answeredQuestions = HashMap<String, Question>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setLightStatusBar(this)
        testBinding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(testBinding.root)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent("TestScr_view", null)
        viewPager = testBinding.viewPager
        slidingPanel = testBinding.slidingPanel

        val extras = intent.extras ?: Bundle()
        quizId = extras.getString("quizId", "") ?: ""
        quizGuid = extras.getString("quizGuid", "") ?: ""
        courseId = extras.getString("courseId", "") ?: ""
        subCourseId = extras.getString("subCourseId", "") ?: ""
        quizName = extras.getString("contentName", "") ?: ""
        // The run is practice when isIncorrect is true or isTestMode is false; with neither extra
        // it is a test, since false || !true is false.
        isPractice = extras.getBoolean("isIncorrect", false) || !extras.getBoolean("isTestMode", true)

        testBinding.ivBackButton.setOnClickListener { showLeaveDialog() }
        // On the first page this asks for -1, which moveTo ignores.
        testBinding.ivPrevious.setOnClickListener { moveTo(viewPager.currentItem - 1) }
        testBinding.tvNext.setOnClickListener {
            // On the last page, Next opens the submit dialog instead.
            if (viewPager.currentItem < questionList.size - 1) moveTo(viewPager.currentItem + 1) else showSubmitDialog()
        }
        testBinding.tvSubmitTest.setOnClickListener { showSubmitDialog() }
        testBinding.tvSubmitTest1.setOnClickListener { showSubmitDialog() }
        testBinding.ivOpen.setOnClickListener {
            firebaseAnalytics.logEvent("TestScr_grid_open", null)
            slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }
        testBinding.tvGrid.setOnClickListener { showGrid(false) }
        testBinding.tvList.setOnClickListener { showGrid(true) }
        testBinding.llTimeLeftOption.visibility = View.GONE
        // Back first collapses an expanded grid panel; only otherwise does it ask before leaving,
        // in place of closing the screen.
        onBackPressedDispatcher.addCallback(this) {
            if (slidingPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            } else {
                showLeaveDialog()
            }
        }
        if (extras.getBoolean("isForMarkedQuestions", false)) {
            // The questions marked for review (MarkedForReviewActivity), practised as given.
            isPractice = true
            // A missing list reads as "[]", an empty list.
            val marked: ArrayList<Question> = Gson().fromJson(extras.getString("markedQuesList", "[]"),
                object : com.google.gson.reflect.TypeToken<ArrayList<Question>>() {}.type)
            // Without a quizId, the marked questions must all share one: ids 12 and 12 give 12,
            // while ids 12 and 15, or no ids, leave it empty.
            if (quizId.isEmpty()) quizId = marked.mapNotNull { it.getQuizId() }.distinct().singleOrNull() ?: ""
            // Earlier answers and statuses are cleared so the questions are taken afresh.
            marked.forEach { it.setUserAnswer(""); it.setStatus(0) }
            // isTimerMode is only set in startQuiz, so this run has no countdown.
            showQuestions(marked, 0)
        } else {
            // An absent quizTime is 0, which lets startQuiz use the quiz's own time.
            startQuiz(extras.getInt("quizTime", 0))
        }
    }

    /**
     * Every request here starts from this builder with the api key and the user's token.
     */
    private fun params(): CommonParams.Builder = CommonParams.Builder()
        .add("YOUR_API_KEY", "apiKey")
        .add(UserCacheManager.getInstance(this).getToken(), "token")

    /** Starts the quiz (its id, title and time), then fetches its questions. */
    private fun startQuiz(quizTime: Int) {
        // An empty course id is sent as -1.
        val params = params().add(quizId, "quizId").add(quizGuid, "quizguid")
            .add(courseId.ifEmpty { "-1" }, "CourseID").build()
        RestClient.getApiService().startQuiz(params.getMap()).enqueue(object :
            ResponseResolver<StartQuiz>(this, true, true, "StartQuiz", params.toString()) {
            override fun success(quiz: StartQuiz) {
                // The backend's id replaces the one from the extras, so a quiz opened by its guid
                // alone still has an id for the later calls.
                quizId = quiz.getQuizId()
                if (quizName.isEmpty()) quizName = quiz.getTitle()
                if (courseId.isEmpty()) courseId = quiz.getCourseId()
                findViewById<TextView>(ViewIds.tvContentTitle).text = quizName
                // A positive quizTime extra wins over the quiz's time. Timer mode needs a test run
                // and fewer than 1440 minutes, so 60 counts down while 1440 does not.
                val minutes = if (quizTime > 0) quizTime else quiz.getTime()
                isTimerMode = !isPractice && minutes < 1440
                fetchQuestions(minutes)
            }

            override fun failure(error: APIError) {
                Toast.makeText(this@TestActivity, error.message, Toast.LENGTH_LONG).show()
                finish()
            }
        })
    }

    private fun fetchQuestions(minutes: Int) {
        val params = params().add(quizId, "quizId")
            .add((intent.extras?.getBoolean("isIncorrect", false) ?: false).toString(), "isIncorrect").build()
        RestClient.getApiService().getQuizQuestions(params.getMap()).enqueue(object :
            ResponseResolver<ArrayList<Question>>(this, true, true, "GetQuizQuestions", params.toString()) {
            override fun success(questions: ArrayList<Question>) {
                // With no questions there is nothing to show, so the screen closes with a message.
                if (questions.isEmpty()) {
                    Toast.makeText(this@TestActivity, StringRes.no_solutions_found, Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    showQuestions(questions, minutes)
                }
            }

            override fun failure(error: APIError) {
                Toast.makeText(this@TestActivity, error.message, Toast.LENGTH_LONG).show()
                finish()
            }
        })
    }

    fun showQuestions(questions: ArrayList<Question>, minutes: Int) {
        questionList = questions
        // Questions in sections A, A, null, empty and B give sectionIds A, B.
        sectionIds = ArrayList(questions.mapNotNull { it.getSectionId() }.filter { it.isNotEmpty() }.distinct())
        // Practice pages grade each answer at once ("timed" in the adapter's words).
        quizAdapter = QuizPagerAdapter(false, this, questionList, isPractice, quizId, isPractice, answeredQuestions,
            false, true, ItemClickCallback { _, _ -> })
        quizAdapter.eventListener = this
        viewPager.adapter = quizAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Starts the clock for the new page; moveTo has already saved the time of the page
                // being left.
                questionStartTime = System.currentTimeMillis()
                updateQuestionState()
            }
        })
        gridAdapter = QuestionGridAdapter(this)
        testBinding.gridView.adapter = gridAdapter
        // The panel opens in grid view.
        showGrid(false)
        startTime = System.currentTimeMillis()
        questionStartTime = startTime
        if (isTimerMode) {
            testBinding.llTimeLeftOption.visibility = View.VISIBLE
            // Minutes to milliseconds: 30 minutes give 1,800,000.
            timeLeftMillis = minutes * 60_000L
            // Shows the full time before the first tick.
            updateTimerView()
            startCountDown()
        }
        updateQuestionState()
    }

    private fun startCountDown() {
        // Ticks each second from the time left, whether that is the full time or what remained
        // before a failed submission.
        countDownTimer = object : CountDownTimer(timeLeftMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeftMillis = millisUntilFinished
                updateTimerView()
            }

            override fun onFinish() {
                timeLeftMillis = 0
                updateTimerView()
                Toast.makeText(this@TestActivity, "Time is up", Toast.LENGTH_LONG).show()
                endTime = System.currentTimeMillis()
                // When time is up, the test is handed in on the current page with the whole
                // elapsed time; submitTest's guard stops a second send.
                submitTest(getString(StringRes.submitting), viewPager.currentItem, endTime - startTime)
            }
        }.start()
    }

    private fun showGrid(list: Boolean) {
        gridAdapter.isListView = list
        // List mode shows one question per row and grid mode five per row; the active tab's label
        // turns blue and the other grey.
        testBinding.gridView.layoutManager = if (list) LinearLayoutManager(this) else GridLayoutManager(this, 5)
        testBinding.tvGrid.setTextColor(ContextCompat.getColor(this, if (list) ColorRes.gray else ColorRes.text_Blue))
        testBinding.tvList.setTextColor(ContextCompat.getColor(this, if (list) ColorRes.text_Blue else ColorRes.gray))
    }

    /** Keeps the time spent on the current question, then shows the question at position. */
    fun moveTo(position: Int) {
        // Out-of-range targets are ignored, so Previous on the first page and auto-advance on the
        // last do nothing.
        if (position < 0 || position >= questionList.size) return
        questionEndTime = System.currentTimeMillis()
        // The leaving page's time is added before the page changes, because onPageSelected
        // restarts questionStartTime.
        saveQuestionTime(viewPager.currentItem, questionEndTime - questionStartTime)
        viewPager.currentItem = position
    }

    fun saveQuestionTime(position: Int, millis: Long) {
        // Times add up across visits: 5,000 ms and then 3,000 ms on the same question make 8,000.
        questionTimes[position] = (questionTimes[position] ?: 0L) + millis
    }

    /** The answered, marked and unanswered counts, the grid's colours and the bottom row's buttons. */
    fun updateQuestionState() {
        if (questionList.isEmpty()) return
        // A question counts as answered when its answer is not empty, and as marked when its
        // review mark is 1; unanswered is the total minus answered.
        val answered = questionList.count { it.getUserAnswer().isNotEmpty() }
        val marked = questionList.count { it.getMarkedForReview() == "1" }
        findViewById<TextView>(ViewIds.tvAttemptedCountTestOption).text = getString(StringRes.answered_count, answered)
        findViewById<TextView>(ViewIds.tvMarkedCountTestOption).text = getString(StringRes.marked_count, marked)
        findViewById<TextView>(ViewIds.tvunAttemptedCountTestOption).text = getString(StringRes.unanswered_count, questionList.size - answered)
        testBinding.ivPrevious.visibility = if (viewPager.currentItem > 0) View.VISIBLE else View.INVISIBLE
        // The last page's Next reads Submit, matching the click handler that opens the submit
        // dialog there.
        testBinding.tvNext.setText(if (viewPager.currentItem < questionList.size - 1) StringRes.next else StringRes.submit)
        // The lateinit grid may not exist yet, so the refresh is skipped until it does.
        if (::gridAdapter.isInitialized) gridAdapter.notifyDataSetChanged()
    }

    /** The time left as minutes and seconds, such as "04:05". */
    fun updateTimerView() {
        val seconds = timeLeftMillis / 1000
        // 245,000 ms is 245 seconds, shown as 04:05; minutes are not capped, so 6,000,000 ms shows
        // as 100:00.
        testBinding.tvTimeLeft.text = String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
    }

    fun showSubmitDialog() {
        if (questionList.isEmpty()) return
        firebaseAnalytics.logEvent("TestScr_submit_dialog_view", null)
        val answered = questionList.count { it.getUserAnswer().isNotEmpty() }
        val marked = questionList.count { it.getMarkedForReview() == "1" }
        // The message shows the answered count, the total and the marked count.
        submitDialog = AlertDialog.Builder(this)
            .setTitle(StringRes.submit_test_title)
            .setMessage(getString(StringRes.submit_test_message, answered, questionList.size, marked))
            .setNegativeButton(StringRes.cancel, null)
            .setPositiveButton(StringRes.submit) { _, _ ->
                countDownTimer?.cancel()
                // Taken at the tap, endTime minus startTime is the attempt's time sent to the
                // backend.
                endTime = System.currentTimeMillis()
                firebaseAnalytics.logEvent("TestScr_submitScr_submit_btn_click", null)
                submitTest(getString(StringRes.submitting), viewPager.currentItem, endTime - startTime)
            }
            .show()
    }

    /**
     * Hands the answers in: each question's id, answer, time spent and review mark. The backend
     * scores them; then the result screen opens on this attempt.
     */
    fun submitTest(message: String, currPosition: Int, timeTaken: Long) {
        if (submitted) return
        submitted = true
        // The current page's time is added here, because no page change will save it.
        saveQuestionTime(currPosition, System.currentTimeMillis() - questionStartTime)
        questionStartTime = System.currentTimeMillis()
        val answers = questionList.mapIndexed { index, question ->
            mapOf(
                "questionId" to question.getQuestionId(),
                "answer" to question.getUserAnswer(),
                "timeTaken" to (questionTimes[index] ?: 0L),
                "markedForReview" to (question.getMarkedForReview() ?: "0")
            )
        }
        // The per-question list goes as one JSON string, and the whole time in milliseconds as
        // text.
        val params = params().add(quizId, "quizId").add(Gson().toJson(answers), "answers")
            .add(timeTaken.toString(), "timeTaken").build()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        RestClient.getApiService().submitQuiz(params.getMap()).enqueue(object :
            ResponseResolver<ApiResponse>(this, true, true, "SubmitQuiz", params.toString()) {
            override fun success(response: ApiResponse) {
                firebaseAnalytics.logEvent("TestScr_submitted", null)
                Toast.makeText(this@TestActivity, response.getMessage(), Toast.LENGTH_LONG).show()
                val bundle = Bundle()
                bundle.putString("quizId", quizId)
                bundle.putString("quizName", quizName)
                bundle.putString("courseId", courseId)
                bundle.putString("subCourseId", subCourseId)
                // The result screen gets the quiz, its name and both course ids.
                startActivity(Intent(this@TestActivity, TestResultActivity::class.java).putExtras(bundle))
                finish()
            }

            override fun failure(error: APIError) {
                // A failed submission can be tried again, and a timed test whose time is not up
                // and whose screen is not closing resumes its countdown; after the time has run
                // out, none restarts.
                submitted = false
                if (isTimerMode && timeLeftMillis > 0 && !isFinishing) startCountDown()
            }
        })
    }

    /** Asks before the test is left: its answers are not handed in. */
    fun showLeaveDialog() {
        val binding = LeavePracticeBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvTitle.setText(StringRes.leave_test_title)
        binding.tvDescription.setText(StringRes.leave_test_message)
        // The dialog shows how many questions have an answer.
        binding.tvNumber.text = questionList.count { it.getUserAnswer().isNotEmpty() }.toString()
        binding.tvContinue.setOnClickListener { dialog.dismiss() }
        binding.tvExit.setOnClickListener {
            firebaseAnalytics.logEvent("TestScr_leave", null)
            // Cancelling the countdown keeps it from handing the test in after leaving; nothing is
            // submitted.
            countDownTimer?.cancel()
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    override fun onDestroy() {
        // Stops the countdown so it cannot submit once the screen is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /** The adapter's auto-advance from the page at position. */
    override fun onPositionSelected(pos: Int) {
        // On the last page, moveTo ignores pos + 1.
        moveTo(pos + 1)
    }

    override fun onSubmitClicked() {
        showSubmitDialog()
    }

    override fun onAnswerRevealed() {
        updateQuestionState()
    }

    override fun onSelectionChanged(enabled: Boolean) {
        updateQuestionState()
    }

    /** An option was tapped: a one-time test moves on from a single-choice question. */
    override fun onNextQuestion() {
        // Only in a test, and only for a question of type 1, does a tap move to the next page; on
        // the last page moveTo ignores it.
        if (!isPractice && questionList[viewPager.currentItem].getQuestionType() == 1) {
            moveTo(viewPager.currentItem + 1)
        }
    }

    /**
     * The question grid of the panel: each question's number, coloured as answered, marked for
     * review or not answered; a tap opens it (GridQuestionClickListener). isListView: one a row.
     */
    class QuestionGridAdapter(@JvmField val testActivity: TestActivity) : RecyclerView.Adapter<QuestionGridAdapter.Holder>() {
        @JvmField
        var isListView = false

        class Holder(val cell: SquareTextView) : RecyclerView.ViewHolder(cell)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_question_grid, parent, false) as SquareTextView)

        /**
         * Reads the activity's list, so the grid follows whatever showQuestions set.
         */
        override fun getItemCount(): Int = testActivity.questionList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val question = testActivity.questionList[position]
            holder.cell.text = (position + 1).toString()
            // A marked question shows the marked colour even when answered; after that comes
            // answered, then not answered.
            val color = when {
                question.getMarkedForReview() == "1" -> ColorRes.orange_new
                question.getUserAnswer().isNotEmpty() -> ColorRes.correct_green
                else -> ColorRes.dots_grey
            }
            holder.cell.setBackgroundColor(ContextCompat.getColor(testActivity, color))
            // The current question's number is white, the others black.
            holder.cell.setTextColor(if (position == testActivity.viewPager.currentItem) Color.WHITE else Color.BLACK)
            // Each bind creates a new listener that gets this adapter and the cell.
            holder.cell.setOnClickListener(GridQuestionClickListener(this, holder.cell))
        }
    }
}
