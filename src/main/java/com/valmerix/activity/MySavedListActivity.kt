/*
 * Builds the saved-content screen and starts the network requests that fill it. onCreate inflates
 * the layout and wires the back button and four saved tiles to this activity's onClick. It also
 * sends the weak-topic and incorrect-count requests, may show a price banner, and lists revision
 * courses stored as JSON in default preferences. onResume re-requests saved documents and videos,
 * saved doubts and marked-for-review questions each time the screen comes back. Each callback is
 * built with `this`. onClick reads docList, videoList, doubtList and testQuestionList, and shows a
 * toast instead of opening a screen while the matching list is null or empty.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.Course.ButtonAction
import com.valmerix.Course.DismissClickListener2
import com.valmerix.Course.ShowDocsClickListener
import com.valmerix.adapter.CourseAdapter3
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.adapter.SavedDocVidListAdapter
import com.valmerix.callback.SavedItemClickListener
import com.valmerix.databinding.ItemViewInsightsBinding
import com.valmerix.databinding.MySavedListBinding
import com.valmerix.databinding.PerMonthCostBinding
import com.valmerix.datamodels.AnalysisTopicData
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.Question
import com.valmerix.model.SaveDoubtList
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.utilsk.NotificationPermissionChecker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Objects

/**
 * Serves as the click listener for the back button and the four saved tiles, and as the
 * SavedItemClickListener of the saved-list adapter.
 */
@AndroidEntryPoint
class MySavedListActivity : Hilt_MySavedListActivity(), View.OnClickListener,
    SavedItemClickListener {
    lateinit var binding: MySavedListBinding
    /**
     * This is the list instance handed to SavedDocVidListAdapter in onCreate.
     */
    lateinit var savedItems: ArrayList<FeedItem>
    var pendingItems: ArrayList<FeedItem>? = null
    lateinit var adapter: SavedDocVidListAdapter
    lateinit var userCacheManager: UserCacheManager
    var lastRefreshTime = 0L
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Renames the JVM getter of this property so it does not clash with the explicit
     * getDefaultPreferences() function at the end of the class, which would otherwise have the
     * same JVM signature.
     */
    @get:JvmName("defaultPreferencesField")
    lateinit var defaultPreferences: SharedPreferences

    companion object {
        const val DEFAULT_INDEX = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setupActivity(this)
        val inflate = MySavedListBinding.inflate(layoutInflater)
        binding = inflate
        setContentView(inflate.root)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        binding.toolbar.ivBackButton.visibility = View.VISIBLE
        binding.toolbar.notificationCount.text = getString(R.string.my_saved_list)
        userCacheManager = UserCacheManager(this)
        binding.toolbar.ivBackButton.setOnClickListener(this)
        binding.llSavedVideo.setOnClickListener(this)
        binding.llSavedDoc.setOnClickListener(this)
        binding.llTestQuestion.setOnClickListener(this)
        binding.llDoubt.setOnClickListener(this)
        // Both lists must exist before the adapter is built below, because savedItems is passed to
        // its constructor.
        savedItems = ArrayList()
        pendingItems = ArrayList()

        binding.rvSavedList.layoutManager = LinearLayoutManager(this)
        binding.rvSavedList.isNestedScrollingEnabled = false
        binding.rvSavedList.setHasFixedSize(false)
        adapter = SavedDocVidListAdapter(
            this,
            savedItems,
            binding.rvSavedList
        )
        binding.rvSavedList.adapter = adapter
        adapter.itemClickListener = this
        // The free tag is shown only for unsubscribed users whose practiceOpenCount is 0 to 4. A
        // count of 5, or a subscribed user, leaves the tag's visibility as the layout sets it.
        val practiceOpenCount = getDefaultPreferences().getInt("practiceOpenCount", 0)
        if (!userCacheManager.isSubscribed() && practiceOpenCount <= 4)
            binding.freeTag.visibility = View.VISIBLE

        // Each of these views gets a listener built with the activity and an integer code; the
        // code's meaning is decided inside the listener classes.
        binding.cvPracticeIncorrect.setOnClickListener(
            DispatchClickListener(
                this,
                2
            )
        )
        binding.rlPracticeRevise.setOnClickListener(
            DismissClickListener2(
                this,
                4
            )
        )
        binding.tvViewMoreSavedList.setOnClickListener(
            ShowDocsClickListener(
                this,
                3
            )
        )
        binding.cvViewAll1.setOnClickListener(
            ButtonClickListener(
                this,
                0
            )
        )
        if (CommonUtil.isNetworkAvailable(this)) {
            val currentUser = userCacheManager.getUserData()
            // A missing cached user still triggers the request. A user whose getTestsAttempted()
            // is 0 skips it.
            if (currentUser == null || currentUser.getTestsAttempted() != 0) {
                // Remember when the weak-topic request was last sent
                getDefaultPreferences().edit().putLong(
                    "weak_topic_test_api_hit_date",
                    System.currentTimeMillis()
                ).apply()
                val paramsBuilder = CommonParams.Builder()
                paramsBuilder.add(userCacheManager.getToken(), "token")
                paramsBuilder.add(
                    "YOUR_API_KEY",
                    "apiKey"
                )
                // Page number, day range and course id are all sent as the string "0".
                paramsBuilder.add("0", "pageNumber")
                paramsBuilder.add("0", "days")
                paramsBuilder.add("0", "courseId")
                // The subscriber starts with an empty backlog list.
                val backlog = ArrayList<AnalysisTopicData.AnalysisTopicItem>()
                RestClient.getRxApiService().getWeakTopic_Test(
                    CommonParams(paramsBuilder).getMap()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WeakTopicSubscriber(this, backlog))
            }
        }
        // Unlike the weak-topic call, this incorrect-count request has no network check. It uses a
        // fresh builder holding only the token and apiKey.
        val paramsBuilder = CommonParams.Builder()
        paramsBuilder.add(userCacheManager.getToken(), "token")
        paramsBuilder.add(
            "YOUR_API_KEY",
            "apiKey"
        )
        val commonParams = CommonParams(paramsBuilder)

        val call =
            RestClient.getApiService().getAllIncorrectCountQuestions(commonParams.getMap())
        val commonParamsString = commonParams.toString()
        // The callback receives the parameter string along with the activity.
        call.enqueue(IncorrectCountCallback(this, commonParamsString))

        // The comparison with false runs the block only when user data exists and
        // hasSubscription() returns false. If getUserData() is null, the expression is null and
        // the banner is skipped.
        if (userCacheManager.getUserData()?.hasSubscription() == false) {
            Objects.toString(binding.llPerMonthBanner.parent)
            // A view stub loses its parent once inflated, and inflating it a second time throws.
            // This check keeps inflate() from running twice.
            if (binding.llPerMonthBanner.parent != null) {
                val perMonthCostBinding = PerMonthCostBinding.bind(binding.llPerMonthBanner.inflate())
                Objects.toString(binding.llPerMonthBanner.parent)
                perMonthCostBinding.tvViewPlans.setOnClickListener(
                    ButtonAction(
                        this,
                        1
                    )
                )
                val costString = getDefaultPreferences().getString("per_month_cost", "99")
                val format = String.format(
                    "Premium Plans starting at %s%s/month",
                    getDefaultPreferences().getString("total_emoney_currency", "\u20b9"),
                    costString
                )
                perMonthCostBinding.tvPerMonthCost.text = format
            }
        }

        val gson = Gson()
        // The default is the JSON of an empty list. When "revisionlist" has never been saved, the
        // parse yields an empty list and the heading is hidden.
        val defaultJsonString = gson.toJson(
            ArrayList<Course>()
        )
        val jsonString = getDefaultPreferences().getString("revisionlist", defaultJsonString)
        val suggestedCourses: List<Course> = gson.fromJson<List<Course>>(
            jsonString,
            object : TypeToken<List<Course>>() {}.type
        )
        // The callback gets the same course list the adapter displays, plus the integer 1.
        val recommendationCallback = RecommendationAdapterCallback(
            1, suggestedCourses, this
        )
        val courseAdapter = CourseAdapter3(this, suggestedCourses, "", recommendationCallback)
        // The revision heading is shown only when at least one course was parsed.
        if (suggestedCourses.size > 0) {
            binding.tvRevisionCourse.visibility = View.VISIBLE
        } else {
            binding.tvRevisionCourse.visibility = View.GONE
        }
        // Show at most five revision courses
        if (suggestedCourses.size > 5) {
            // For example, with 8 stored courses courseCount becomes 5. With 5 or fewer, the
            // adapter's own count is left unchanged.
            courseAdapter.courseCount = 5
        }
        binding.rvRevisionList
            .layoutManager = LinearLayoutManager(this)
        binding.rvRevisionList
            .adapter = courseAdapter
    }

    /**
     * onResume runs after onCreate and again whenever the user returns, so these three lists are
     * re-fetched on every return. Each request builds its own parameter set with the apiKey and
     * token, and none checks network availability first.
     */
    override fun onResume() {
        super.onResume()
        var paramsBuilder = CommonParams.Builder()
        paramsBuilder.add(
            "YOUR_API_KEY",
            "apiKey"
        )
        paramsBuilder.add(userCacheManager.getToken(), "token")
        var commonParams = CommonParams(paramsBuilder)
        val call =
            RestClient.getApiService().getDocAndVideoSavedContent(commonParams.getMap())
        val commonParamsString = commonParams.toString()
        // The saved documents and videos go to SavedContentCallback together with the parameter
        // string used.
        call.enqueue(SavedContentCallback(this, commonParamsString))
        paramsBuilder = CommonParams.Builder()
        paramsBuilder.add("YOUR_API_KEY", "apiKey")
        paramsBuilder.add(userCacheManager.getToken(), "token")
        commonParams = CommonParams(paramsBuilder)
        val call2 =
            RestClient.getApiService().savedListDoubt(commonParams.getMap())
        val commonParamsString2 = commonParams.toString()
        // The saved-doubt request uses the same two parameters, rebuilt in a new builder.
        call2.enqueue(SavedDoubtCallback(this, commonParamsString2))
        paramsBuilder = CommonParams.Builder()
        paramsBuilder.add(userCacheManager.getToken(), "token")
        paramsBuilder.add(
            "YOUR_API_KEY",
            "apiKey"
        )
        commonParams = CommonParams(paramsBuilder)
        val call3 =
            RestClient.getApiService()
                .getAllMarkedForReviewQuestions(commonParams.getMap())
        val commonParamsString3 = commonParams.toString()
        // The marked-for-review questions behind the test-question tile are requested last.
        call3.enqueue(MarkedForReviewCallback(this, commonParamsString3))
    }

    /**
     * Hides the "recently saved" heading, the saved list and all four tiles. Nothing in this class
     * makes them visible again.
     */
    override fun hideEmptyStateViews() {
        binding.tvRecentlySaved.visibility = View.GONE
        binding.rvSavedList.visibility = View.GONE
        binding.llDoubt.visibility = View.GONE
        binding.llTestQuestion.visibility = View.GONE
        binding.llSavedDoc.visibility = View.GONE
        binding.llSavedVideo.visibility = View.GONE
    }

    /**
     * In every tile branch, the analytics event is logged before the list is checked, so a tap
     * that ends in a toast is still counted.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.ivBackButton) {
            onBackPressedDispatcher.onBackPressed()
        }  else if (id == R.id.llSavedVideo) {
            firebaseAnalytics.logEvent("MySavedList_savedVideo_click", null)
            // Opens the saved screen with type "VIDEO" and the whole list as an extra. A null or
            // empty list shows a toast instead.
            if (videoList != null && videoList!!.size > 0) {
                val intent = Intent(this, SavedDocVideoActivity::class.java)
                intent.putExtra("TYPE", "VIDEO")
                intent.putExtra("LIST", videoList)
                startActivity(intent)
            } else {
                NotificationPermissionChecker.showToast(
                    this,
                    getString(R.string.no_videos_found)
                )
            }
        } else if (id == R.id.llSavedDoc) {
            firebaseAnalytics.logEvent("MySavedList_savedDoc_click", null)
            // Same pattern as the video tile, with type "DOC" and docList.
            if (docList != null && docList!!.size > 0) {
                val intent = Intent(this, SavedDocVideoActivity::class.java)
                intent.putExtra("TYPE", "DOC")
                intent.putExtra("LIST", docList)
                startActivity(intent)
            } else {
                NotificationPermissionChecker.showToast(
                    this,
                    getString(R.string.no_documents_found)
                )
            }
        } else if (id == R.id.llTestQuestion) {
            firebaseAnalytics.logEvent("MySavedList_savedTest_click", null)
            // Unlike the other tiles, no list is passed here. MarkedForReviewActivity gets only
            // the isFromSavedList flag, and testQuestionList decides whether to open it at all.
            if (testQuestionList != null && testQuestionList!!.size > 0) {
                val intent = Intent(this, MarkedForReviewActivity::class.java)
                intent.putExtra("isFromSavedList", true)
                startActivity(intent)
            } else {
                NotificationPermissionChecker.showToast(
                    this,
                    getString(R.string.no_questions_found)
                )
            }
        } else if (id == R.id.llDoubt) {
            firebaseAnalytics.logEvent("MySavedList_savedDoubt_click", null)
            // The doubt list holds SaveDoubtList entries and is sent with type "DOUBT" to the same
            // screen as documents and videos.
            if (doubtList != null && doubtList!!.size > 0) {
                val intent = Intent(this, SavedDocVideoActivity::class.java)
                intent.putExtra("TYPE", "DOUBT")
                intent.putExtra("LIST", doubtList)
                startActivity(intent)
            } else {
                NotificationPermissionChecker.showToast(
                    this,
                    getString(R.string.no_doubt_found)
                )
            }
        }
    }

    var pendingAdapter: EnrolledCourseAdapter? = null
    /**
     * These lists start null. onClick treats null the same as an empty list and shows a toast.
     */
    var docList: ArrayList<FeedItem>? = null
    var doubtList: ArrayList<SaveDoubtList>? = null
    var videoList: ArrayList<FeedItem>? = null
    var secondaryBinding: ItemViewInsightsBinding? = null
    var testQuestionList: ArrayList<Question>? = null

    /**
     * Returns the lateinit field. Calling it before onCreate assigns the field throws
     * UninitializedPropertyAccessException.
     */
    fun getDefaultPreferences(): SharedPreferences {
        return defaultPreferences
    }
}
