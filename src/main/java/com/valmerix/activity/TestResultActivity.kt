/*
 * Shows a quiz result screen with two pager tabs, a scorecard and the solutions, set up from the
 * launching intent's extras, plus a bottom bar that opens the next entry of an ordered content
 * list. The list arrives as JSON in the extras; when it is missing or empty, an up-next request is
 * sent instead and UpNextResponseResolver handles the reply. onCreate registers this activity in
 * static slots on FeedbackUtil and QuizScoreFragment, and onDestroy clears those slots only while
 * they still point at this instance. Back presses go through handleBackPress, which can show a
 * rating dialog once before leaving. For non-dynamic results, the share button requests a web URL
 * and then opens a share chooser.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.valmerix.StringRes
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.commondialog.CommonDialog
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.databinding.TestResultBinding
import com.valmerix.datamodels.BatchDetail
import com.valmerix.datamodels.CreateWebUrlResponse
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.fragment.QuizScoreFragment
import com.valmerix.fragment.QuizSolutionFragment
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CommonUtil
import com.valmerix.util.FeedbackUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.HashSet

/**
 * Implements RatingFeedbackListener so the feedback flow can call back into the same back-press
 * logic through onBackPressHandled.
 */
class TestResultActivity : InjectableActivity(), FeedbackUtil.RatingFeedbackListener {
    @JvmField
    var courseId: String? = null
    @JvmField
    var quizId: String? = null
    @JvmField
    var contentId: String? = null
    @JvmField
    var position = 0
    @JvmField
    var userCacheManager: UserCacheManager? = null
    @JvmField
    var analytics: FirebaseAnalytics? = null
    @JvmField
    var isLastItem = false
    @JvmField
    var nextQuizEventSent = false
    @JvmField
    var isDynamic = false

    @JvmField
    var binding: TestResultBinding? = null
    @JvmField
    var isShowInfo = false
    @JvmField
    var canShowFeedback = true
    @JvmField
    var currentTab = 0
    @JvmField
    var firstLoad = true

    @JvmField
    var resultPagerAdapter: TabPagerAdapter? = null
    @JvmField
    var contentList: ArrayList<ContentPageList>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setupActivity(this)

        binding = TestResultBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        analytics = FirebaseAnalytics.getInstance(this)
        analytics!!.logEvent("TestResult_Screen_View", null)
        userCacheManager = UserCacheManager(this)
        // Stays true until updateNextQuizButton finds an item after position.
        isLastItem = true
        var quizName = ""
        if (intent.extras != null) {
            courseId = intent.extras!!.getString("courseId", "")
            // "0" is treated the same as a missing course, which hides the done button.
            if (!courseId.isNullOrEmpty() && !courseId.equals("0", ignoreCase = true)) {
                binding!!.tvDone.visibility = View.VISIBLE
            } else {
                binding!!.tvDone.visibility = View.GONE
            }
            intent.extras!!.getString("subCourseId", "")
            quizId = intent.extras!!.getString("quizId", "")
            quizName = intent.extras!!.getString("quizName", "")
            position = intent.extras!!.getInt("position", -1)
            isDynamic = intent.extras!!.getBoolean("isDynamic", false)
            contentId = intent.extras!!.getString("contentId", "")
            val gson = Gson()
            // The default is the JSON of an empty list. A missing extra therefore parses to an
            // empty list, and the check near the end of onCreate then sends the up-next request.
            val stringContentList = intent.extras!!.getString(
                "docsVideosList", gson.toJson(ArrayList<Any>())
            )
            if (!stringContentList.isNullOrEmpty()) {
                // A JSON value of "null" makes Gson return null, which the later check also treats
                // as no list.
                contentList = gson.fromJson(stringContentList, object : TypeToken<ArrayList<ContentPageList?>?>() {}.type)
            }
            if (intent.extras!!.getBoolean("isShowInfo")) {
                isShowInfo = true
            }
        }
        // Static slot; onDestroy clears it only if it still holds this instance.
        FeedbackUtil.ratingFeedbackListener = this

        // Looks for the course among the user's batches; the result is not used.
        if (userCacheManager?.getUserData() != null) {
            if (userCacheManager!!.hasBatches()) {
                val batchDetailList: List<BatchDetail> =
                    userCacheManager!!.getUserData().getBatchDetails()
                for (i in batchDetailList.indices) {
                    val detail = batchDetailList[i]
                    if (detail.getCourseId().toString() == courseId) {
                        break
                    } else if (detail.getCourseId().toString() == courseId) {
                        break
                    }
                }
            }
        }

        binding!!.ivBackButton.visibility = View.VISIBLE
        binding!!.ivBackButton.setOnClickListener { finish() }

        if (!TextUtils.isEmpty(quizName)) {
            // Produces e.g. "Result: Algebra 1" when a quiz name is present.
            binding!!.tvTitle.text = String.format(getString(StringRes.result) + ": %s", quizName)
        } else {
            binding!!.tvTitle.text = getString(StringRes.test_result)
        }

        val viewPager = binding!!.viewPager
        resultPagerAdapter = TabPagerAdapter(supportFragmentManager)
        val bundle = intent.extras
        // The three callbacks are kept in static fields of QuizScoreFragment, so onDestroy must
        // clear them to release this activity.
        val iScorecardCallback = ScorecardCallback(this)
        val iSolutionsCallback = SolutionsCallback(this)
        val iQuizScoreCallback = QuizScoreCallback(this)
        QuizScoreFragment.scorecardCallback = iScorecardCallback
        QuizScoreFragment.solutionsCallback = iSolutionsCallback
        QuizScoreFragment.quizScoreCallback = iQuizScoreCallback
        val quizScoreFragment: Fragment = QuizScoreFragment()
        quizScoreFragment.arguments = bundle
        // Tab order matters: onPageSelected treats index 1 as solutions, and the code below casts
        // fragment 0 to QuizScoreFragment.
        resultPagerAdapter!!.addFragment(quizScoreFragment, "Scorecard")
        val quizSolutionFragment: Fragment = QuizSolutionFragment()
        quizSolutionFragment.arguments = intent.extras
        resultPagerAdapter!!.addFragment(quizSolutionFragment, "Solutions")
        viewPager.adapter = resultPagerAdapter
        // A limit above the page count keeps both pages alive while the user switches tabs.
        viewPager.offscreenPageLimit = 5
        viewPager.setPageTransformer(false, DepthPageTransformer2())

        val tabLayout = binding!!.tabs
        tabLayout.setupWithViewPager(viewPager)
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The solutions tab always hides the bar. The scorecard tab shows it only when an item
            // follows this quiz.
            override fun onPageSelected(position: Int) {
                currentTab = position
                if (currentTab == 1) {
                    binding!!.rlBottomBar.visibility = View.GONE
                    analytics!!.logEvent("TestResultScr_solution_tab_click", null)
                } else {
                    analytics!!.logEvent(
                        "TestResultScr_scorecard_tab_click",
                        null
                    )
                    binding!!.rlBottomBar.visibility = if (!isLastItem) View.VISIBLE else View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Opens contentList[position + 1] and branches on its type: "q" opens the quiz, "f" opens
        // flash cards, "t" and "p" open the document viewer, and any other type opens
        // ContentDisplayActivity.
        binding!!.rlBottomBar.setOnClickListener { v: View? ->
            analytics!!.logEvent(
                "TestResultScr_next_quiz_float_click",
                null
            )
            // Keeps position + 1 in range. For example, with size 3 and position 2, 2 < 2 is false
            // and the click does nothing.
            if (position < contentList!!.size - 1) {
                val content = contentList!![position + 1]
                if (content.getType() == "q") {
                    finish()
                    // Passes the whole list and the item's index so the next screen can keep
                    // walking it. Source type 4 and quizId mark this screen as the origin.
                    AnalyticsUtil.openQuiz(this@TestResultActivity,
                        content.getQuizId(),content.getQuizName(),content.getCourseId()
                        ,Gson().toJson(this@TestResultActivity.contentList),
                        this@TestResultActivity.contentList!!.indexOf(content),4,quizId)
                } else if (content.getType() == "f") {
                    val intent = Intent(this@TestResultActivity, FlashCardActivityNew::class.java)
                    // Flash cards take the course id twice, as both courseId and baseCourseId, and
                    // use the page number as DURATION.
                    intent.putExtra("content_ID", content.getConId().toString())
                    intent.putExtra("courseId", content.getCourseId())
                    intent.putExtra("baseCourseId", content.getCourseId())
                    intent.putExtra("TITLE", content.getTitle())
                    intent.putExtra("DURATION", content.getPageNo())
                    startActivity(intent)
                    finish()
                } else {
                    this@TestResultActivity.finish()
                    // Zero animations make the switch to the next content screen appear without a
                    // transition.
                    this@TestResultActivity.overridePendingTransition(0, 0)
                    var intent = Intent(
                        this@TestResultActivity,
                        ContentDisplayActivity::class.java
                    )
                    val bundle1 = Bundle()
                    bundle1.putLong("conId", content.getConId())
                    // Text and PDF-like types reuse the same bundle but go to DocViewerActivity
                    // instead.
                    if (content.getType() == "t" || content.getType() == "p") {
                        intent = Intent(this@TestResultActivity, DocViewerActivity::class.java)
                    }
                    bundle1.putString("contentType", content.getType())
                    bundle1.putString("pageNo", content.getPageNo())
                    bundle1.putString("docsVideosList", Gson().toJson(contentList))
                    // The index is looked up with indexOf rather than taken as position + 1.
                    bundle1.putInt("position", contentList!!.indexOf(content))
                    bundle1.putString("click_src", "Test Results")
                    bundle1.putString("click_src_name", "Test Results")
                    bundle1.putInt("sourceType", 4)
                    bundle1.putString("sourceId", quizId)
                    intent.putExtras(bundle1)
                    startActivity(intent)
                    CommonUtil.trackContentOpen(
                        this@TestResultActivity,
                        "TestResultActivity",
                        content.getType()
                    )
                }
            }
        }
        if (!isDynamic) {
            binding!!.ivShare.setOnClickListener(ShareListener(this))
        }

        // When a list is present, the bar is set up and fragment 0 receives the same list and
        // position so the scorecard can use them.
        if (contentList != null && contentList!!.size > 0) {
            updateNextQuizButton()
            val adapter = binding!!.viewPager.adapter as TabPagerAdapter?
            if (adapter != null) {
                val frag1 = adapter.getFragment(0) as QuizScoreFragment
                frag1.contentList = contentList
                frag1.position = position
            }
        } else if (contentList == null || contentList!!.isEmpty()) {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager!!.token, "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(courseId, "CourseId")
            builder.add(if (quizId!!.isEmpty()) contentId
            else quizId, "ContentId")
            val commonParams = CommonParams(builder)
            val call = RestClient.getApiService().getUpNextContent(commonParams.getMap())
            call.enqueue(UpNextResponseResolver(this, this, commonParams.toString()))
        }
        // Opens the course stored under "testResultCourseId" in default preferences, falling back
        // to this screen's courseId.
        binding!!.tvDone.setOnClickListener {
            analytics!!.logEvent("TestResultScr_view_course_btn_click", null)
            AnalyticsUtil.openCourse(this,
                PreferenceManager.getDefaultSharedPreferences(this).getString("testResultCourseId",courseId))
        }
    }

    /**
     * Hides any progress dialog left open by a pending share request before the activity goes
     * away.
     */
    override fun onDestroy() {
        CustomProgressDialog.hide()
        if (FeedbackUtil.ratingFeedbackListener === this) {
            FeedbackUtil.ratingFeedbackListener = null
        }
        // Compares against this instance so that a newer result screen's callbacks are not wiped
        // when an older one is destroyed.
        if (QuizScoreFragment.quizScoreCallback?.activity === this) {
            QuizScoreFragment.scorecardCallback = null
            QuizScoreFragment.solutionsCallback = null
            QuizScoreFragment.quizScoreCallback = null
        }
        super.onDestroy()
    }

    /**
     * Shows a progress dialog, then posts a create-web-url request with the quiz id, the user, and
     * the category id and name from preferences (each defaulting to "0"). The nested resolver
     * hides the dialog on both success and failure.
     */
    class ShareListener(var activity: TestResultActivity) : View.OnClickListener {
        /**
         * Handles the create-web-url reply. A failure hides the progress dialog; the resolver shows the error.
         */
        class ShareResponseResolver(var listener: ShareListener,baseActivity: TestResultActivity, name: String) :
            ResponseResolver<CreateWebUrlResponse?>(baseActivity,false,true,"CreateWebUrl",name) {
            override fun failure(error: APIError) {
                CustomProgressDialog.hide()
            }
            /**
             * An empty URL shows a generic error dialog instead of sharing.
             */
            override fun success(response: CreateWebUrlResponse?) {
                CustomProgressDialog.hide()
                if (TextUtils.isEmpty(response!!.getUrl())) {
                    CommonDialog(listener.activity).show(null, listener.activity.getString(StringRes.something_went_wrong), "OK", false) {}
                    return
                }
                // Plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app.
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, "Check out this test: " + response.getUrl())
                listener.activity.startActivity(Intent.createChooser(share, "Share using"))
            }

        }

        override fun onClick(view: View) {
            CommonUtil.logShareEvent(activity, "Test Result Top")
            val pref = PreferenceManager.getDefaultSharedPreferences(activity)
            CustomProgressDialog.show(activity, "Sharing this test...")
            val builder = CommonParams.Builder()
            builder.add(activity.userCacheManager!!.token, "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(activity.quizId, "Id")
            builder.add(5, "type")
            builder.add(activity.userCacheManager!!.getuserId(), "userId")
            builder.add(pref.getString("catId", "0"), "catId")
            builder.add(pref.getString("catName", "0"), "catName")
            builder.add(36, "linkType")
            val commonParams = CommonParams(builder)
            val call = RestClient.getApiService().createWebUrl(commonParams.getMap())
            call.enqueue(ShareResponseResolver(this,activity, commonParams.toString()))
        }

    }

    /**
     * Checks run in order: info mode leaves at once. Next, the type-2 rating info is read, and if
     * its stored key differs from FeedbackUtil.getRatingKey(2), the "test_rating_info" entry is
     * removed and the info is read again. Finally, the dialog is shown and the press consumed only
     * if this quiz is not in "test_morefeedback_list", ratingCount is at most 3, and
     * canShowFeedback is still true.
     */
    fun handleBackPress() {
        if (isShowInfo) {
            super.onBackPressed()
            return
        }
        val SP = PreferenceManager.getDefaultSharedPreferences(this)
        var topic = FeedbackUtil.getRatingInfo(this, 2)
        var jsonText = ""
        jsonText = Gson().toJson(topic)
        if (topic.ratingKey != FeedbackUtil.getRatingKey(2)) {
            PreferenceManager.getDefaultSharedPreferences(this)
                .edit().remove("test_rating_info").apply()
        }
        topic = FeedbackUtil.getRatingInfo(this, 2)
        jsonText = Gson().toJson(topic)
        val list = SP.getStringSet("test_morefeedback_list", HashSet())
        if (list != null) {
            Log.d("chapter content ",Gson().toJson(list))
            Log.d("chapter duration", topic.ratingCount.toString() + "..." + quizId)
            // A ratingCount of 3 still shows the dialog; 4 goes straight back.
            if (!list.contains(quizId) && topic.ratingCount <= 3 && canShowFeedback) {
                val userCacheManager: UserCacheManager =
                    UserCacheManager.getInstance(this@TestResultActivity)
                FeedbackUtil.showRatingDialog(
                    this@TestResultActivity,
                    2,
                    userCacheManager.getUserName(),
                    quizId,
                    0L,
                    ""
                )
                // Clearing the flag makes the following call to handleBackPress fall through to
                // super.onBackPressed.
                canShowFeedback = false
                return
            } else {
                super.onBackPressed()
                return
            }
        }
        // Reached only when the stored set comes back null.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * The feedback listener runs the same logic. Once the dialog has been shown, canShowFeedback
     * is false, so this call leaves the screen.
     */
    override fun onBackPressHandled() {
        handleBackPress()
    }

    /**
     * Shows the bar only when an item exists after position. It prefetches that item, sets its
     * title and updates isLastItem to match. Example: size 2 and position 0 gives 2 > 1, so the
     * bar is shown; position 1 hides it.
     */
    fun updateNextQuizButton() {
        if (contentList != null && contentList!!.size > 0 && contentList!!.size > position + 1) {
            if (!nextQuizEventSent) {
                nextQuizEventSent = true
                analytics!!.logEvent("TestResultScr_next_quiz_float_view", null)
            }
            val content = contentList!![position + 1]
            CommonUtil.prefetchContent(this,content)
            binding!!.tvTitleItem.text = contentList!![position + 1].getTitle()
            isLastItem = false
            binding!!.rlBottomBar.visibility = View.VISIBLE
        } else {
            isLastItem = true
            binding!!.rlBottomBar.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Static, so it is shared across every instance of this activity and outlives each one.
         */
        @JvmField
        var sharedContentList: ArrayList<Question>? = null
    }
}
