/*
 * Builds the screen for creating a custom test: a toolbar with back and info actions, a horizontal
 * list of recently practised items stored as JSON in shared preferences, and text entries for
 * saved and incorrect questions. onCreate enqueues several server requests whose callbacks receive
 * this activity, so they can update it when responses arrive. The user's test count is fetched
 * only for a logged-in, non-guest user. A broadcast receiver registered in onCreate and removed in
 * onDestroy closes the screen when the app sends the "dynamic_test_started" action. The activity
 * itself is the dynamic test listener handed to the recent practice adapter.
 */
package com.valmerix.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.MultiClickListener2
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.PopularTestAdapter.PopularTestClickListener
import com.valmerix.adapter.RecentPracticeAdapter
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ActivationCompleteBinding
import com.valmerix.databinding.DynamicTestBottomSheetBinding
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.datamodels.Question
import com.valmerix.datamodels.Recent
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.viewbinding.ViewBindings

class DynamicPopularTestActivity : BaseActivity(), PopularTestClickListener {
    var selectedIndex = 0
    var questionList: ArrayList<Question> = arrayListOf()
    var reviewQuestionList: ArrayList<Question> = arrayListOf()
    lateinit var userCacheManager: UserCacheManager
    lateinit var binding: ActivationCompleteBinding
    lateinit var prefs: SharedPreferences
    /**
     * Alias of this, used inside anonymous listeners where this would refer to the listener
     * object.
     */
    lateinit var activity: DynamicPopularTestActivity
    var isPracticeLoaded = false
    var isCourseLoaded = false
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        CommonUtil.applyTheme(this)
        super.onCreate(savedInstanceState)
        activity = this
        analytics = FirebaseAnalytics.getInstance(this)
        val rootView = layoutInflater.inflate(LayoutIds.activity_dynamic_popular_test, null, false)

        // Fails fast when the layout lacks a view this screen needs
        fun requireView(id: Int): View =
            ViewBindings.findChildViewById<View>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val llOr = requireView(ViewIds.llOr) as LinearLayout
        val rvCourseTest = requireView(ViewIds.rvCourseTest) as RecyclerView
        val rvPracticeTest = requireView(ViewIds.rvPracticeTest) as RecyclerView
        val toolbar = ToolbarBinding.bind(requireView(ViewIds.toolbar))
        val tvCourseTitle = requireView(ViewIds.tvCourseTitle) as TextView
        val tvFromAttemptQuestion = requireView(ViewIds.tvFromAttemptQuestion) as TextView
        val tvPractice = requireView(ViewIds.tvPractice) as TextView
        val tvPracticeIncorrectQuestion = requireView(ViewIds.tvPracticeIncorrectQuestion) as TextView
        val tvPracticeSaveQuestion = requireView(ViewIds.tvPracticeSaveQuestion) as TextView
        val layout = rootView as RelativeLayout
        // The checked views are passed to ActivationCompleteBinding by position, so their order
        // must match its constructor.
        binding = ActivationCompleteBinding(
            layout, llOr, rvCourseTest, rvPracticeTest, toolbar, tvCourseTitle,
            tvFromAttemptQuestion, tvPractice, tvPracticeIncorrectQuestion, tvPracticeSaveQuestion
        )
        setContentView(layout)

        userCacheManager = UserCacheManager(this)
        // The default shared preferences hold the recent practice JSON read further down.
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.getString("catName", "0")
        prefs.getString("catId", "0")

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Left gravity pins the toolbar title to the left edge within its parent LinearLayout.
        params.gravity = Gravity.LEFT
        (binding.toolbar as ToolbarBinding).notificationCount.layoutParams = params
        (binding.toolbar as ToolbarBinding).notificationCount.setText(StringRes.create_your_own_test)
        (binding.toolbar as ToolbarBinding).backButton.visibility = View.VISIBLE
        (binding.toolbar as ToolbarBinding).backButton.setOnClickListener(MultiClickListener2(this, 3))
        (binding.toolbar as ToolbarBinding).infoIcon.visibility = View.VISIBLE
        (binding.toolbar as ToolbarBinding).infoIcon.setOnClickListener(InfoIconClickListener(this))

        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        val params1 = android.support.v4.media.a.c(userCacheManager, builder, "token", builder)
        // The first request's response goes to TopDynamicTestCallback, together with the printed
        // parameters.
        RestClient.getApiService().getTopDynamicTestAndCourseData(params1.toMap())
            .enqueue(TopDynamicTestCallback(this, this, params1.toString()))

        com.google.android.material.bottomsheet.BottomSheetDialog(this)
        DynamicTestBottomSheetBinding.inflate(activity.layoutInflater)

        val filter = IntentFilter("dynamic_test_started")
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent by this app. Recent Android
        // versions require this flag for receivers registered at runtime.
        ContextCompat.registerReceiver(this, finishReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Guests, and users with no cached user data, skip the test-count request entirely.
        if (userCacheManager.getUserData() != null && !userCacheManager.isGuestUser()) {
            val countBuilder = CommonParams.Builder()
            countBuilder.add(userCacheManager.getToken(), "token")
            countBuilder.add("YOUR_API_KEY", "apiKey")
            val countParams = CommonParams(countBuilder)
            RestClient.getApiService().getUserDynamicTestCount(countParams.toMap()).enqueue(
                UserDynamicTestCountCallback(this, activity, countParams.toString())
            )
        }

        // If the key was never written, getString returns null and Gson returns null for null
        // input, so the list is hidden instead of failing.
        val recentDataDetail = prefs.getString("recentpracticedata", null)
        val mainTopicsList1 = Gson().fromJson<ArrayList<Recent?>?>(
            recentDataDetail,
            object : TypeToken<ArrayList<Recent?>?>() {}.type
        )
        // A missing list and an empty one both hide the practice row and the llOr separator; for
        // example, a stored "[]" parses to size 0 and takes the else branch.
        if (mainTopicsList1 != null && mainTopicsList1.size > 0) {
            (binding.rvPracticeTest as RecyclerView).visibility = View.VISIBLE
            val adapter = RecentPracticeAdapter()
            adapter.dynamicTestListener = this
            adapter.data = mainTopicsList1
            // count matches the list size, so three recent items give a count of 3.
            adapter.count = mainTopicsList1.size
            adapter.prefs = PreferenceManager.getDefaultSharedPreferences(this)
            adapter.analytics = FirebaseAnalytics.getInstance(this)
            adapter.source = "DynamicTest"
            (binding.rvPracticeTest as RecyclerView).adapter = adapter
            // One span in horizontal orientation gives a single row that scrolls sideways.
            val gridLayoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
            (binding.rvPracticeTest as RecyclerView).layoutManager = gridLayoutManager
        } else {
            (binding.rvPracticeTest as RecyclerView).visibility = View.GONE
            binding.llOr.visibility = View.GONE
        }

        questionList = arrayListOf()
        reviewQuestionList = arrayListOf()
        val reviewBuilder = CommonParams.Builder()
        reviewBuilder.add(userCacheManager.getToken(), "token")
        reviewBuilder.add("YOUR_API_KEY", "apiKey")
        val reviewParams = CommonParams(reviewBuilder)
        // The marked-for-review request and the incorrect-count request carry only the token and
        // the API key.
        RestClient.getApiService().getAllMarkedForReviewQuestions(reviewParams.toMap()).enqueue(
            MarkedForReviewCallback(
                this,
                this,
                reviewParams.toString()
            )
        )

        val incorrectBuilder = CommonParams.Builder()
        incorrectBuilder.add(userCacheManager.getToken(), "token")
        incorrectBuilder.add("YOUR_API_KEY", "apiKey")
        val incorrectParams = CommonParams(incorrectBuilder)
        RestClient.getApiService().getAllIncorrectCountQuestions(incorrectParams.toMap()).enqueue(
            IncorrectCountCallback(
                this,
                this,
                incorrectParams.toString()
            )
        )

        binding.tvPracticeIncorrectQuestion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The progress indicator appears before the request, giving feedback while the
                // full incorrect-question list loads. Each tap starts a new request.
                ProgressDialogHelper.show(activity)
                val clickBuilder = CommonParams.Builder()
                clickBuilder.add(activity.userCacheManager.getToken(), "token")
                clickBuilder.add("YOUR_API_KEY", "apiKey")
                val params = CommonParams(clickBuilder)
                RestClient.getApiService().getAllIncorrectQuestions(params.toMap()).enqueue(
                    AllIncorrectQuestionsCallback(activity, activity, params.toString())
                )
            }
        })

    }

    override fun onDestroy() {
        // onCreate always registers this receiver, so there is always a registration to remove
        // here, and removing it stops the receiver from holding the destroyed activity.
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    /**
     * Initialised when the activity is constructed, before onCreate runs, so it is non-null when
     * registered there even though it is declared below.
     */
    val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

}
