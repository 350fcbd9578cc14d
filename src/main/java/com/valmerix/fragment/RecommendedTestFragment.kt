/*
 * Fills the tests screen by inflating its binding once, wiring the header cards to analytics
 * events and screen changes, and starting network requests for recommendations, older
 * recommendations and whether to show the dynamic-test button. Everything inside the isInitialized
 * guard runs once per fragment instance, so a recreated view reuses the same binding, lists and
 * listeners, while the popular-test heading is set again on every call. Each request builds its
 * own CommonParams map from the cached token plus an apiKey entry and logs a bundle naming the
 * call before sending it. The recommendation loaders are reached from onCreateView and from the
 * placeholder's try-again button.
 */
package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.Course.CourseItemClickListener
import com.valmerix.activity.DynamicPopularTestActivity
import com.valmerix.activity.MarkedForReviewActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.GroupChatScrollListener
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.adapter.TestListAdapter
import com.valmerix.databinding.FragmentRecommendedTestBinding
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.AnalysisTopicData.AnalysisTopicItem
import io.reactivex.rxjava3.schedulers.Schedulers
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class RecommendedTestFragment : Fragment() {

    /**
     * Doubles as the one-time setup flag checked at the top of onCreateView.
     */
    lateinit var binding:FragmentRecommendedTestBinding
    lateinit var fragmentActivity: FragmentActivity
    lateinit var userCacheManager: UserCacheManager
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Reassigned in onCreateView, so lists created before the first view creation are replaced.
     */
    var recommendedTestItems = ArrayList<AnalysisTopicItem>()
    var popularTestItems=ArrayList<AnalysisTopicItem>()
    /**
     * Created empty in onCreateView, so both lists are empty on the first pass through the size
     * checks below.
     */
    lateinit var popularTests: ArrayList<Test>
    lateinit var recommendedTests: ArrayList<Test>
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Skips inflation and setup when the view is recreated, keeping listeners and pending
        // requests from being registered twice.
        if(!this::binding.isInitialized) {
            binding = FragmentRecommendedTestBinding.inflate(layoutInflater)
            fragmentActivity = requireActivity()
            popularTests = ArrayList()
            recommendedTests = ArrayList()

            firebaseAnalytics = FirebaseAnalytics.getInstance(fragmentActivity)
            recommendedTestItems = java.util.ArrayList()
            popularTestItems = java.util.ArrayList()
            PreferenceManager.getDefaultSharedPreferences(fragmentActivity)
            binding.tvQuotes.text = CommonUtil.getQuote(fragmentActivity)
            EnrolledCourseAdapter(fragmentActivity, popularTestItems, 4)
            EnrolledCourseAdapter(fragmentActivity, recommendedTestItems, 4)
            userCacheManager = UserCacheManager(fragmentActivity)

            binding.rvRecommendedTests.isNestedScrollingEnabled = false
            binding.rvPopularTests.isNestedScrollingEnabled = false

            // The try-again button only reloads the older recommendations, not the recommended
            // ones.
            binding.llPlaceHolder.tvTryAgain.setOnClickListener { loadOldRecommendations() }
            binding.cvDynamicTestOthers.setOnClickListener {
                firebaseAnalytics.logEvent("LearnScr_headerTestScr_createOwnTest", null)
                startActivity(Intent(fragmentActivity, DynamicPopularTestActivity::class.java))
                fragmentActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
            binding.cvMarkedForReview.setOnClickListener {
                firebaseAnalytics.logEvent("LearnScr_headerTestScr_mark_for_review", null)
                startActivity(Intent(fragmentActivity, MarkedForReviewActivity::class.java))
            }
            binding.cvUnAttemptedTest.setOnClickListener {
                firebaseAnalytics.logEvent("LearnScr_headerTestScr_unattempted_tests", null)
                (fragmentActivity as RecommendedTestActivity).viewPager.currentItem = 1
            }


            // An empty list sends a request to loadRecommendations instead of attaching an adapter
            // here.
            if(popularTests.size!=0){
                binding.llRecommendedTests.visibility=View.VISIBLE
                val linearLayoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false)
                binding.rvRecommendedTests.layoutManager = linearLayoutManager
                binding.rvRecommendedTests.adapter = TestListAdapter(fragmentActivity, popularTests, GroupChatScrollListener(this, 3))

            }else{
                loadRecommendations()
            }

            // An empty list falls back to loadOldRecommendations, which is also what the try-again
            // button calls.
            if(recommendedTests.size!=0){
                binding.llPopularTests.visibility=View.VISIBLE
                androidx.compose.foundation.S.p(1, binding.rvPopularTests)
                binding.rvPopularTests.adapter = TestListAdapter(fragmentActivity, recommendedTests, androidx.fragment.app.b0(this, 4))
            }else{
                loadOldRecommendations()
            }

            val prefs = PreferenceManager.getDefaultSharedPreferences(fragmentActivity)
            // Missing keys default to "0", which is not empty, so the banner depends only on the
            // category checks below and the cached user.
            val catId = prefs.getString("catId", "0")
            val catName = prefs.getString("catName", "0")

            // The banner shows only when the category id and name are non-empty and a cached user
            // exists without a subscription; otherwise it is hidden.
            if (!TextUtils.isEmpty(catId) && !TextUtils.isEmpty(catName)
                && userCacheManager.getUserData() != null && !userCacheManager.getUserData().hasSubscription()) {

                binding.llInfinityBanner.layout.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(catName)) {
                    prefs.getInt("message_index", 0)
                } else {
                    binding.llInfinityBanner.title.setText(R.string.all_that_you_need_to_study)
                    binding.llInfinityBanner.subtitle.setText(R.string.all_tests_all_videos_all_notes)
                }
                // The banner click is handed the stored category id and name.
                binding.llInfinityBanner.rootView.setOnClickListener(CourseItemClickListener(this, catId, catName, 1))

            } else {
                binding.llInfinityBanner.layout.visibility = View.GONE
            }
            // The request parameters are the cached token plus the apiKey entry, keyed "token" and
            // "apiKey".
            val builder = CommonParams.Builder()
            builder.add(userCacheManager.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            val commonParams = CommonParams(builder)

            val apiBundle = Bundle()
            apiBundle.putString("apiname","apiCallToShowHideDynamicTestButton")
            apiBundle.putString("useridd",""+userCacheManager.getUserId())
            firebaseAnalytics.logEvent("RecommendedTestFragment", apiBundle)
            val call = RestClient.getRxApiInterface().showDynamicTest(commonParams.getMap())
            // DynamicTestErrorHandler sees an error first, and onErrorResumeNext then substitutes
            // a fallback, so the subscriber does not get the error. The work runs on the io
            // scheduler, and results come back on the main thread so the subscriber can touch
            // views.
            call.doOnError(DynamicTestErrorHandler(this))
                .onErrorResumeNext(androidx.exifinterface.media.a(7))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DynamicTestSubscriber(this))
        }
        // Outside the guard, so the heading follows the current subscription state each time the
        // view is created.
        if(userCacheManager.isSubscribed())
            binding.tvPopularTest.text="Popular Tests on ExamPrep"
        else
            binding.tvPopularTest.text="Free Tests on ExamPrep"

        return binding.root
    }

    /**
     * Sends the recommendations request asynchronously, and RecommendationsCallback receives its
     * result along with the fragment, the activity and the text form of the parameters.
     */
    fun loadRecommendations() {

        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(builder)

        val apiBundle = Bundle()
        apiBundle.putString("apiname","apiCallForRecommendations")
        firebaseAnalytics.logEvent("RecommendedTestFragment", apiBundle)
        val call = RestClient.getApiInterface().getRecommendations(commonParams.getMap())
        call.enqueue(RecommendationsCallback(this,  fragmentActivity,commonParams.toString()))
    }

    /** The recommendations asked for again (the retry of the recommended tests). */
    fun prepareRecommendations() = loadRecommendations()

    /**
     * Same parameter building as loadRecommendations, but it calls getOldRecommendations and hands
     * the result to RecommendationsResolver.
     */
    fun loadOldRecommendations() {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(builder)

        val apiBundle = Bundle()
        apiBundle.putString("apiname","apiCallForOldRecommendations")
        firebaseAnalytics.logEvent("RecommendedTestFragment", apiBundle)
        RestClient.getApiInterface().getOldRecommendations(commonParams.getMap()).enqueue(RecommendationsResolver(this, fragmentActivity,commonParams.toString()))
    }
}
