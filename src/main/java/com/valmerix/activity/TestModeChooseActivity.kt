/*
 * Shows the details of a quiz and lets the user start it in practice mode or in one-time test
 * mode. Users who are not subscribed are sent to the payment screen instead. onCreate inflates the
 * layout by hand and looks up each required view, failing with the missing view's resource name.
 * It then builds the binding and only afterwards calls init, which relies on binding. init reads
 * the quiz identity from the extras, wires the start button and requests the quiz from the server.
 * populateQuiz swaps the loading shimmers for the loaded quiz details and must run before the
 * start button is usable.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.valmerix.R
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.ActivityTestModeChooseBinding
import com.valmerix.datamodels.StartQuiz
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class TestModeChooseActivity : BaseActivity() {
    /**
     * Both start-button branches read it, so it must be assigned, presumably from the quiz
     * response, before Start is tapped; otherwise the lateinit access throws.
     */
    lateinit var startQuiz: StartQuiz
    var isLoggedIn: Boolean = false
    var position: Int = 0
    var count: Int = 0
    var quizId: String? = null
    var quizGuid: String? = null
    var courseId: String? = null
    var source: String? = null
    var subCourseId: String? = null
    var isEnabled: Boolean = false
    var sourceType: Int = 0
    var sourceId: String? = null
    var sourceUrl: String? = null
    lateinit var contentPages: ArrayList<ContentPageList>
    lateinit var analytics: FirebaseAnalytics
    lateinit var binding: ActivityTestModeChooseBinding
    lateinit var userCacheManager: UserCacheManager

    fun init() {
        analytics = FirebaseAnalytics.getInstance(this)
        userCacheManager = UserCacheManager.getInstance(this)
        // Captured once per init; a subscription bought while this screen is open is not seen
        // until init runs again.
        isLoggedIn = userCacheManager.isSubscribed()

        if (intent != null && intent.extras != null) {
            quizId = intent.extras!!.getString("quizId", "")
            quizGuid = intent.extras!!.getString("quizGuid", "")
            courseId = intent.extras!!.getString("courseId", "")
            // -1 marks a missing position, while string extras fall back to "" rather than null.
            position = intent.extras!!.getInt("position", -1)
            source = intent.extras!!.getString("source", "")
            subCourseId = intent.extras!!.getString("subCourseId", "")
            sourceType = intent.extras!!.getInt("sourceType", 0)
            sourceId = intent.extras!!.getString("sourceId", "")
            sourceUrl = intent.extras!!.getString("sourceUrl", "")
            val gson = Gson()
            // Without a "docsVideosList" extra, the default is the JSON of an empty list, so
            // contentPages parses to an empty ArrayList rather than null.
            contentPages = gson.fromJson(
                intent.extras!!.getString("docsVideosList", gson.toJson(ArrayList<ContentPageList>())),
                object : TypeToken<ArrayList<ContentPageList>>() {}.type
            )
        } else {
            // finish() only schedules closing. The rest of init still runs, and with quizId and
            // quizGuid both null the removed-test dialog path below is taken.
            finish()
        }

        binding.tvStartQuiz.setOnClickListener {
            if (isLoggedIn) {
                val bundle = Bundle()
                bundle.putString("quizGuid", quizGuid)
                bundle.putString("courseId", courseId)
                bundle.putString("subCourseId", subCourseId)
                // Practice mode sends secondAttempt, isIncorrect and isTestMode=false without a
                // time limit or quizId. Test mode sends startQuiz's time as quizTime plus quizId.
                if (binding.rbPractice.isChecked) {
                    bundle.putBoolean("secondAttempt", true)
                    bundle.putBoolean("isTestMode", false)
                    analytics.logEvent("DynamicTest_PracticeMode_Click", null)
                    bundle.putBoolean("isIncorrect", true)
                } else {
                    analytics.logEvent("DynamicTest_OneTimeMode_Click", null)
                    bundle.putInt("quizTime", startQuiz.getTime())
                    bundle.putBoolean("isTestMode", true)
                    bundle.putString("quizId", quizId)
                }
                // This intent is still the activity's incoming intent; the local val intent
                // declared on the next line only shadows it from there on.
                bundle.putString("contentName", intent.extras!!.getString("subCourseName", ""))
                val intent = Intent(this, TestActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                CommonUtil.logPaymentSource(this, "Attempted Tests attempt again")
                val bundle = Bundle()
                bundle.putString("courseId", startQuiz.getCourseId())
                bundle.putString("catId", null)
                bundle.putString("catName", null)
                bundle.putString("source", "Attempted Tests")
                // The quiz id is sent with a "qid=" prefix, so quiz id 57 becomes "qid=57".
                bundle.putString("id", "qid=" + startQuiz.getQuizId())
                bundle.putInt("bundleId", startQuiz.getBundleId())
                bundle.putBoolean("isInfinity", startQuiz.isInfinity())
                bundle.putString("loader", "Attempt Again \nFeature of Learnly Infinity Package")
                bundle.putBoolean("loader_icon_Invisible", true)
                val intent = Intent(this, PaymentBaseActivity::class.java)
                intent.putExtras(bundle)
                // Request code 200; the activity still finishes right after launching the payment
                // screen.
                startActivityForResult(intent, 200)
            }
            // Runs after either branch, so this screen closes whether the quiz or the payment
            // screen was opened.
            finish()
        }
        // The quiz can only be fetched when at least one of quizId and quizGuid is non-empty.
        // Otherwise the user sees the removed-test dialog, and OK closes the screen.
        if (TextUtils.isEmpty(quizId) && TextUtils.isEmpty(quizGuid)) {
            CommonDialog(this).showDialog(null, getString(R.string.test_removed), "OK", false, object : CommonDialog.Callback2 {
                override fun onOkClicked() {
                    finish()
                }
            })
        } else {
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(userCacheManager.getToken(), "token")
            builder.add(quizId, "quizId")
            builder.add(quizGuid, "quizguid")
            // An empty or missing courseId is sent as "-1"; any other value passes through
            // unchanged.
            builder.add(if (TextUtils.isEmpty(courseId)) "-1" else courseId, "CourseID")
            builder.add(sourceUrl, "sourceUrl")
            val commonParams = CommonParams(builder)
            RestClient.getApi().startQuiz(commonParams.getMap()).enqueue(
                StartQuizCallback(this, this, commonParams.toString(), quizId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setLightStatusBar(this)

        val rootView = LayoutInflater.from(this).inflate(R.layout.activity_test_mode_choose, null, false)
        // Holds the id being looked up, so onMissingViews can name exactly which view was absent.
        var viewId: Int = View.NO_ID

        viewId = R.id.ivDecide
        val ivDecide = rootView.findViewById<ImageView>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.lrQuestionTimeShimmer
        val lrQuestionTimeShimmer = rootView.findViewById<LinearLayout>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.lrTestDetail
        val lrTestDetail = rootView.findViewById<LinearLayout>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.rbPractice
        val rbPractice = rootView.findViewById<RadioButton>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.rbTest
        // rbTest is only checked for presence; the binding constructor takes no reference to it.
        rootView.findViewById<RadioButton>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.tvStartQuiz
        val tvStartQuiz = rootView.findViewById<TextView>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.tvTestName
        val tvTestName = rootView.findViewById<TextView>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.tvTime
        val tvTime = rootView.findViewById<TextView>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.tvTotalMarks
        val tvTotalMarks = rootView.findViewById<TextView>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.tvTotalQuestions
        val tvTotalQuestions = rootView.findViewById<TextView>(viewId) ?: return onMissingViews(rootView, viewId)

        viewId = R.id.vStartQuizShimmer
        val vStartQuizShimmer = rootView.findViewById<ShimmerFrameLayout>(viewId) ?: return onMissingViews(rootView, viewId)

        // The cast assumes the layout's root is a LinearLayout; a different root type throws
        // ClassCastException.
        binding = ActivityTestModeChooseBinding(
            rootView as LinearLayout,
            ivDecide,
            lrQuestionTimeShimmer,
            lrTestDetail,
            rbPractice,
            tvStartQuiz,
            tvTestName,
            tvTime,
            tvTotalMarks,
            tvTotalQuestions,
            vStartQuizShimmer
        )
        setContentView(binding.root)

        // Must follow setContentView, because init reads binding and wires its views.
        init()
    }

    /**
     * Returns Nothing, so each ?: return above ends onCreate by throwing NullPointerException with
     * the resource name.
     */
    private fun onMissingViews(rootView: View, viewId: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
    }

    companion object {
        @JvmStatic
        fun populateQuiz(activity: TestModeChooseActivity, quiz: StartQuiz) {
            // Hides both loading placeholders and reveals the start button and the detail block
            // together, so Start only becomes visible once a quiz is shown.
            activity.binding.lrQuestionTimeShimmer.visibility = View.GONE
            activity.binding.vStartQuizShimmer.visibility = View.GONE
            activity.binding.tvStartQuiz.visibility = View.VISIBLE
            activity.binding.lrTestDetail.visibility = View.VISIBLE
            activity.binding.tvTotalQuestions.text = quiz.getTotalQuestions().toString()
            activity.binding.tvTestName.text = quiz.getTitle()
            activity.binding.tvTestName.setOnClickListener(
                QuizTitleClickListener(activity, quiz)
            )
            activity.binding.tvTotalMarks.text = quiz.getTotalMarks()
            // Times under 1440 are shown as minutes, so 90 gives "90 min"; 1440 or more shows the
            // no_limit string. Locale.ENGLISH keeps the digits in ASCII.
            if (quiz.getTime() < 1440)
                activity.binding.tvTime.text = String.format(
                    Locale.ENGLISH,
                    "${quiz.getTime()}" + " min"
                )
            else
                activity.binding.tvTime.setText(R.string.no_limit)
        }
    }
}
