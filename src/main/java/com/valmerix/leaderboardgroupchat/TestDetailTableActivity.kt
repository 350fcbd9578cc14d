/*
 * Shows statistics and leaderboards for one class test. onCreate inflates the layout, checks every
 * required view and wraps the views in binding objects. It then reads the test guid, name and
 * class id from the intent and starts an asynchronous details request. TestDetailObserver reacts
 * to the view model's LiveData, fills the header stats and installs the pager adapter, while
 * onCreate links the tabs to that pager. Leaving by system back or by the toolbar back button
 * finishes with RESULT_OK.
 */
package com.valmerix.leaderboardgroupchat

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.FeedbackDialogBinding2
import com.valmerix.databinding.GiftActivationDialogBinding
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.datamodels.ClassTestDetails
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CustomTabLayout_Stolzl
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics

import retrofit2.Call

class TestDetailTableActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Built in onCreate. TestDetailObserver casts its parts to the concrete binding types to reach
     * the header views, the pager and the toolbar.
     */
    lateinit var binding: FeedbackDialogBinding2

    @JvmField
    var testName: String? = null

    @JvmField
    var testGuid: String? = null

    @JvmField
    var classId = 0

    lateinit var viewModel: TestDetailViewModel

    /**
     * Listed in the order in which TestDetailObserver adds the marks, accuracy and low-performing
     * fragments.
     */
    @JvmField
    val tabTitles = arrayOf("Top Scorers", "Top Accuracy", "Low Performing")

    /**
     * Null until TestDetailObserver stores the first response whose status is not 400.
     */
    @JvmField
    var testDetails: ClassTestDetails? = null

    /**
     * Always reports RESULT_OK to the caller, whether the user leaves by the system back action or
     * by the toolbar button.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onClick(v: View) {
        // Share, back and more all route here, but only a view whose id is ivBackButton triggers
        // anything. Other clicks are ignored.
        if (v.id == ViewIds.ivBackButton) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommonUtil.setupWindow(this)
        // The event is logged each time the activity is created, including after a recreation.
        FirebaseAnalytics.getInstance(this).logEvent("gp_test_view", null)
        // Inflated without a parent and later passed to setContentView. The root must be a
        // RelativeLayout for the binding cast.
        val binding1 = layoutInflater.inflate(LayoutIds.activity_test_detail_table, null, false)
        val findViewById = binding1.findViewById<TextView>(ViewIds.label_leaderboard)
            ?: throw NullPointerException(
                "Missing required view with ID: " + binding1.resources.getResourceName(ViewIds.label_leaderboard)
            )
        val llAvgTestData = binding1.findViewById<LinearLayout>(ViewIds.ll_avgTestData)
            ?: throw NullPointerException(
                "Missing required view with ID: " + binding1.resources.getResourceName(ViewIds.ll_avgTestData)
            )
        // These five views are looked up inside llAvgTestData, not the whole layout, so they must
        // be its descendants.
        val cardViewStudents = llAvgTestData.findViewById<CardView>(ViewIds.mCardViewStudents)
            ?: throw NullPointerException(
                "Missing required view with ID: " + llAvgTestData.resources.getResourceName(ViewIds.mCardViewStudents)
            )
        val tvAvgAccuracy = llAvgTestData.findViewById<TextView>(ViewIds.tvAvgAccuracy)
            ?: throw NullPointerException(
                "Missing required view with ID: " + llAvgTestData.resources.getResourceName(ViewIds.tvAvgAccuracy)
            )
        val tvAvgTime = llAvgTestData.findViewById<TextView>(ViewIds.tvAvgTime)
            ?: throw NullPointerException(
                "Missing required view with ID: " + llAvgTestData.resources.getResourceName(ViewIds.tvAvgTime)
            )
        val tvAttempts = llAvgTestData.findViewById<TextView>(ViewIds.tvQuestions)
            ?: throw NullPointerException(
                "Missing required view with ID: " + llAvgTestData.resources.getResourceName(ViewIds.tvQuestions)
            )
        val tvAvgScore = llAvgTestData.findViewById<TextView>(ViewIds.tvStudent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + llAvgTestData.resources.getResourceName(ViewIds.tvStudent)
            )
        val exclude = GiftActivationDialogBinding(
            0, tvAvgScore, llAvgTestData, tvAvgAccuracy, tvAvgTime, tvAttempts
        )
        val mViewPager = binding1.findViewById<ViewPager>(ViewIds.mViewPager)
            ?: throw NullPointerException(
                "Missing required view with ID: " + binding1.resources.getResourceName(ViewIds.mViewPager)
            )
        val tabs = binding1.findViewById<CustomTabLayout_Stolzl>(ViewIds.tabs)
            ?: throw NullPointerException(
                "Missing required view with ID: " + binding1.resources.getResourceName(ViewIds.tabs)
            )
        val viewById = binding1.findViewById<View>(ViewIds.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + binding1.resources.getResourceName(ViewIds.toolbar)
            )
        val toolbarBinding = ToolbarBinding.bind(viewById)

        binding = FeedbackDialogBinding2(
            binding1 as RelativeLayout, exclude, mViewPager, tabs, toolbarBinding, 0
        )
        setContentView(binding1)
        val intent = intent
        testGuid = intent.getStringExtra("TestGuid")
        testName = intent.getStringExtra("testName")
        // classId falls back to -1 when the extra is missing, and it is then sent in the request
        // unchanged.
        classId = intent.getIntExtra("classId", -1)
        // ViewModelProvider returns the same TestDetailViewModel to this activity across
        // configuration changes.
        viewModel = ViewModelProvider(this)[TestDetailViewModel::class.java]
        (binding.tvFeedbackSubmit as ToolbarBinding).backButton.visibility = View.VISIBLE
        (binding.tvFeedbackSubmit as ToolbarBinding).shareIcon.visibility = View.GONE
        (binding.tvFeedbackSubmit as ToolbarBinding).notificationCount.text = testName
        (binding.tvFeedbackSubmit as ToolbarBinding).shareIcon.setOnClickListener(this)
        (binding.tvFeedbackSubmit as ToolbarBinding).backButton.setOnClickListener(this)
        (binding.tvFeedbackSubmit as ToolbarBinding).moreIcon.setOnClickListener(this)
        // The view model's cache is set before the request parameters are assembled.
        viewModel.userCacheManager = UserCacheManager(this)
        val builder = androidx.activity.b.f("apiKey", "YOUR_API_KEY")
        androidx.activity.result.d.r(viewModel.userCacheManager, builder, "token", "TestGuid", testGuid)
        // Value first and key second, as with the other builder entries.
        builder.add(classId, "classId")
        val params = CommonParams(builder)
        classId.toString()
        viewModel.userCacheManager.getToken()
        val classTestDetails: Call<ClassTestDetails> =
            RestClient.getApiService().getClassTestDetails(params.toMap())
        val paramsText = params.toString()
        // The call completes asynchronously, so registering the observer on the next line does not
        // miss a value. LiveData hands any value it already holds to an observer once it becomes
        // active.
        classTestDetails.enqueue(TestDetailsCallback(viewModel, this, paramsText))
        // With this activity as lifecycle owner, delivery stops after destruction. The observer
        // also detaches itself after its first value.
        viewModel.testDetailsLiveData.observe(this, TestDetailObserver(this))
        (binding.tvCheckFaq as CustomTabLayout_Stolzl).setupWithViewPager(binding.ivFeedback as ViewPager)
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
