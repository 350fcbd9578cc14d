/*
 * Shows the chapters of one practice course. onCreate reads course and category extras, starts
 * loadPracticeChapters, and fills a "last practiced" card from SharedPreferences when the stored
 * course matches this one. loadPracticeChapters sends apiKey, token and courseId through Retrofit;
 * success hands the activity's own collections to a ChapterListAdapter, and failure opens a
 * two-button dialog that retries the call or finishes the activity. A scroll listener hides the
 * add-exam button while the page scrolls down and shows it again 200 ms after scrolling stops.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.adapter.ChapterListAdapter
import com.valmerix.commondialog.DoubleButtonDialog
import com.valmerix.databinding.ActivityPracticeReviseBinding
import com.valmerix.datamodels.PracticeChaptersResponse
import com.valmerix.datamodels.Test
import com.valmerix.model.ChapterModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

class PracticeReviseActivity : BaseActivity() {
    lateinit var binding: ActivityPracticeReviseBinding
    /**
     * Starts true but onCreate overwrites it from whether the subscription extra is present.
     */
    var isSubscribed: Boolean = true
    var isActiveSubscription: Boolean = false
    var courseId: String = ""
    var courseName: String = ""
    var bundleId: String = ""
    /**
     * Read in onCreate and read again in onResume, so it follows changes made by screens opened
     * from here.
     */
    var practiceOpenCount: Int? = 0
    var categoryId: String = ""
    var categoryName: String = ""
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * The three collections are created in onCreate and passed as the same instances to
     * ChapterListAdapter; this activity only appends to chapters.
     */
    var testsByChapterId: HashMap<String, ArrayList<Test>>? = null
    var chapterIds: ArrayList<String>? = null
    var chapters: ArrayList<ChapterModel>? = null
    var adapter: ChapterListAdapter? = null
    var preferences: SharedPreferences? = null
    var userCacheManager: UserCacheManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPracticeReviseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        userCacheManager = UserCacheManager(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        testsByChapterId = HashMap()
        chapterIds = ArrayList()
        chapters = ArrayList()
        binding.toolbar.backButton.setOnClickListener {
            this.onBackPressed()
        }
        val layoutManager = LinearLayoutManager(this)
        binding.rvChapterList.layoutManager = layoutManager
        // The request is asynchronous, so the fields set further down in onCreate are in place
        // before its callback runs on the main thread.
        if (intent.extras != null) {
            courseId = intent.extras!!.getString("courseId", "")
            courseName = intent.extras!!.getString("courseName", "")
            binding.toolbar.notificationCount.text = courseName
            binding.toolbar.notificationCount.visibility = View.VISIBLE
            binding.toolbar.backButton.visibility = View.VISIBLE
            loadPracticeChapters(courseId, courseName)
        }
        // The presence of the key, not its value, makes isSubscribed true; the value itself goes
        // to isActiveSubscription.
        if (intent.hasExtra("isActiveSubscriptionOfCourseID")) {
            isActiveSubscription = intent.getBooleanExtra("isActiveSubscriptionOfCourseID", false)
            isSubscribed = true
            isActiveSubscription.toString()
        } else {
            isSubscribed = false
        }
        if (intent.hasExtra("CAT_NAME")) {
            // Sending CAT_NAME requires CAT_ID as well, or the non-null assertion throws.
            categoryId = intent.getStringExtra("CAT_ID")!!
            categoryName = intent.getStringExtra("CAT_NAME")!!
            binding.tvAddExamTitle.text = "${intent.getStringExtra("CAT_NAME")} package"
            Picasso.get()
                .load(intent.getStringExtra("CAT_IMAGE"))
                .into(binding.ivAddExam, null)
            binding.cvAddExam.setOnClickListener(BackClickListener())
        }
        practiceOpenCount = preferences!!.getInt("practiceOpenCount", 0)
        // Subscription state from the user cache, independent of the intent flag above.
        val isSubscribedToCourse: Boolean = CommonUtil.isCourseSubscribed(userCacheManager!!, courseId)
        // The card needs both a stored chapter id and a stored course id equal to this courseId.
        if (preferences!!.getString("latestViewedChapterId", "") != "") {
            if (courseId == preferences!!.getString("latestViewedCourseId", "")) {
                binding.tvPractice.visibility = View.VISIBLE
                binding.tvChapters.visibility = View.VISIBLE
                binding.viewPracticed.root.visibility = View.VISIBLE
                binding.viewPracticed.tvChapterName.text = preferences!!.getString("latestViewedChapterName", "")
                // Estimates 15 questions per test, e.g. 4 stored tests show "60+ Practice
                // Questions"; a missing value counts as 1 test.
                binding.viewPracticed.tvQuesCount.text = "${preferences!!.getInt("latestViewedChapterTests", 1) * 15}+ Practice Questions"
                val type = object : TypeToken<ArrayList<Test>>() {}.type
                // Saved progress for the last viewed chapter is stored under its chapter id
                val latestViewedTest: ArrayList<Test>? = Gson().fromJson(preferences!!.getString(preferences!!.getString("latestViewedChapterId", ""), ""), type)
                // Gson returns null for the empty default, so a chapter without saved progress
                // gets the filled "Practice" style, and one with saved tests gets the outlined
                // "Continue" style.
                if (latestViewedTest == null) {
                    binding.viewPracticed.tvPractice.text = "Practice"
                    binding.viewPracticed.tvPractice.setTextColor(ContextCompat.getColor(this, R.color.white_black))
                    binding.viewPracticed.tvPractice.setBackgroundResource(R.drawable.btn_common_rounded_corner_blue_4)
                } else {
                    binding.viewPracticed.tvPractice.setBackgroundResource(R.drawable.blue_border_whitecard)
                    binding.viewPracticed.tvPractice.setTextColor(ContextCompat.getColor(this, R.color.btn_blue))
                    binding.viewPracticed.tvPractice.text = "Continue"
                }
                binding.viewPracticed.tvPractice.setOnClickListener(PracticeChapterClickListener(isSubscribedToCourse, this))
            }
        }
        // A one-element array lets the listener lambda keep the previous scrollY between calls.
        val lastFirstVisiblePosition = intArrayOf(0)
        val scrollHandler = Handler(Looper.getMainLooper())
        // While scrolling down, each event hides the button and cancels the pending show, then the
        // check below posts a new one, so the button returns only after 200 ms without a downward
        // event.
        binding.main.setOnScrollChangeListener {_: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > lastFirstVisiblePosition[0]) {
                binding.tvAddExam.visibility = View.GONE
                scrollHandler.removeCallbacksAndMessages(null)
            }
            if (!binding.tvAddExam.isVisible) {
                scrollHandler.postDelayed({ binding.tvAddExam.visibility = View.VISIBLE }, 200)
            }
            lastFirstVisiblePosition[0] = scrollY
        }
        binding.tvAddExam.setOnClickListener {
            val intent = Intent(this@PracticeReviseActivity, ChangeAddRemoveClassActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        practiceOpenCount = preferences!!.getInt("practiceOpenCount", 0)
    }

    /**
     * Also called again by ErrorRetryListener after a failed request.
     */
    fun loadPracticeChapters(courseId: String, courseName: String) {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add(courseId, "courseId")
        val commonParams = CommonParams(builder)
        Objects.toString(commonParams.getMap())

        val params = Bundle()
        params.putString("apiname", "getUnAttemptedTestWithCourseId")
        params.putString("userid", "" + userCacheManager!!.getUserId())

        RestClient.getApiService().getPracticeChaptersWithCourseId(commonParams.getMap()).enqueue(object : ResponseResolver<PracticeChaptersResponse?>(this@PracticeReviseActivity, true, "", "") {
            override fun success(practiceChapterResponse: PracticeChaptersResponse?) {
                // A null or empty chapter list leaves the RecyclerView without an adapter;
                // otherwise chapters are appended, so they build up over repeated successful
                // calls.
                if (practiceChapterResponse!!.chapters != null && practiceChapterResponse.chapters.size > 0) {
                    chapters!!.addAll(practiceChapterResponse.chapters)
                    bundleId = practiceChapterResponse.bundleId
                    // Checked again at response time from the user cache and passed to the
                    // adapter.
                    val isSubscribed: Boolean = CommonUtil.isCourseSubscribed(userCacheManager!!, courseId)
                    adapter = ChapterListAdapter(this@PracticeReviseActivity, testsByChapterId, chapterIds, chapters, courseId, bundleId, isSubscribed)
                    binding.rvChapterList.adapter = adapter
                }
            }

            public override fun failure(e: APIError) {
                val dialog1 = DoubleButtonDialog(this@PracticeReviseActivity)
                // The positive button repeats the request for the same course; the negative one
                // closes the screen.
                dialog1.show(getString(R.string.error), "Something went wrong!\n Try again.", getString(R.string.okay), getString(R.string.cancel), true, ErrorRetryListener(this@PracticeReviseActivity, courseId, courseName))
            }
        })
    }

    /**
     * Keeps the course values of the failed call so a retry requests the same course; context must
     * be an Activity for onNegative's cast.
     */
    private inner class ErrorRetryListener(
        private val context: Context,
        private val courseId: String,
        private val courseName: String
    ) : DoubleButtonDialog.ClickListener {
        override fun onPositive() {
            loadPracticeChapters(courseId, courseName)
        }

        override fun onNegative() {
            (context as Activity).finish()
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
