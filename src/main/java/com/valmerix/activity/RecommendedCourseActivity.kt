/*
 * Shows a two-tab course screen (a category's courses and an explore tab) above a strip of three
 * learner counts. onCreate links the tabs and the ViewPager so each follows the other, builds both
 * fragments with their argument bundles, reads the cached category list from default
 * SharedPreferences and prepares one entrance animator per count view. onResume first paints
 * counts cached under GetUserAnalyticsCounts, then calls loadAnalyticsCounts for fresh ones, which
 * hands the request to AnalyticsCountsCallback. Clicks on the three count rows open the matching
 * detail screens.
 */
package com.valmerix.activity

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.valmerix.DrawableRes
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.ActivityBindings
import com.valmerix.datamodels.AnalyticCountData
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.fragment.RecommendedCourseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RecommendedCourseActivity : BaseActivity(), View.OnClickListener {
    lateinit var pagerAdapter: TabPagerAdapter
    lateinit var recommendedCourses: ArrayList<Course>
    lateinit var preferences: SharedPreferences
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var catName: String? = null
    /**
     * Three separate sets are loaded from the same resource because each gets its own target view
     * at the end of onCreate, so the three counts can animate independently.
     */
    lateinit var minutesAnimator: AnimatorSet
    lateinit var countAnimator: AnimatorSet
    lateinit var testsAnimator: AnimatorSet
    lateinit var binding: ActivityBindings
    /**
     * Empty until onCreate parses CAT_ARRAYLIST, and stays empty when that preference is empty or
     * missing.
     */
    var categories = ArrayList<CourseDictionary.UserCategoriesOfInterest>()
    lateinit var userCacheManager: UserCacheManager
    /** The category whose courses the first tab lists. */
    var selectedCategoryName: String? = null
    /** The user's categories, under the name the category list reads them. */
    val categoriesOfInterest: ArrayList<CourseDictionary.UserCategoriesOfInterest> get() = categories

    /**
     * The middle count is docs plus videos, so 3 docs and 4 videos show "7". getVideosViewedCount
     * must be non-null, or the !! throws before any view is made visible.
     */
    fun showAnalyticsCounts(data: AnalyticCountData) {
        binding.tvTestAttempted.text = data.getTestAttemptedCount().toString()
        binding.tvDocVideoViewed.text =
            (data.getDocsViewedCount() + data.getVideosViewedCount()!!.toInt()).toString()
        binding.tvLearningTime.visibility = View.VISIBLE
        binding.tvDocVideoViewed.visibility = View.VISIBLE
        binding.tvTestAttempted.visibility = View.VISIBLE
        binding.llOptions.visibility = View.VISIBLE
        // A time such as "45" reads "45m". A null or "0" time shows "0m" and hides llOptions
        // again, overriding the VISIBLE set just above, so the strip only stays shown when some
        // learning time exists.
        if (data.getLearningTime() != null && data.getLearningTime() != "0") binding.tvLearningTime.text =
            data.getLearningTime() + "m" else {
            binding.tvLearningTime.text = "0m"
            binding.llOptions.visibility = View.GONE
        }
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.prepareActivity(this)
        binding = ActivityBindings.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        recommendedCourses = ArrayList()
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        userCacheManager = UserCacheManager(this@RecommendedCourseActivity)

        // The back arrow and title belong to a toolbar found by id rather than through binding.
        // The arrow is made visible and only finishes this activity.
        val backButton = findViewById<ImageView>(ViewIds.ivBackButton)
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        findViewById<TextView>(ViewIds.tvTitle).setText(StringRes.courses)
        // Falls back to "0" when unset, so the first tab would read "0 " followed by the courses
        // string.
        catName = preferences.getString("catName", "0")
        binding.tabs.getTabAt(0)!!.setText("$catName ${getString(StringRes.courses)}")
        binding.tabs.getTabAt(1)!!.setText(StringRes.explore_courses)
        val gson = Gson()
        val extras = Bundle()
        // The first tab receives the course list as JSON. recommendedCourses was just created
        // empty, so this argument is "[]".
        extras.putString("recommended_courses", gson.toJson(recommendedCourses))
        pagerAdapter =
            TabPagerAdapter(supportFragmentManager)
        // The explore tab's flags are fixed except is_explore_api_call, which is copied from the
        // ISEXPLORE_API_CALL preference and is false when unset.
        val extras2 = Bundle()
        extras2.putBoolean("default_selection", false)
        extras2.putBoolean("show_all_courses", true)
        extras2.putBoolean("show_category_courses", true)
        extras2.putBoolean(
            "is_explore_api_call",
            preferences.getBoolean("ISEXPLORE_API_CALL", false)
        )

        // Fragments are added in tab order, so adapter position 0 is the category tab and 1 is
        // explore. Both listeners below rely on that match.
        pagerAdapter.addFragment(RecommendedCourseFragment().apply {
            arguments = extras
        }, "")
        pagerAdapter.addFragment(ExploreCourseFragment().apply {
            arguments = extras2
        }, "")
        binding.viewPager.adapter = pagerAdapter
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.setPageTransformer(
            false,
            ScaleTransformer()
        )
        binding.llShimmer.visibility = View.GONE
        // A tab click moves the pager, and a swipe selects the tab. Selecting a tab that is
        // already selected reaches onTabReselected, which does nothing, so the two listeners don't
        // call each other endlessly.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab!!.position == 0) binding.viewPager.currentItem = 0 else binding.viewPager.currentItem =
                    1
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Set once the explore view has been logged, so onPageScrolled doesn't log it a second
            // time. It is cleared when page 0 is selected, so a later return to explore logs
            // again.
            private var exploreViewLogged = false
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.tabs.getTabAt(0)!!.select()
                } else {
                    binding.tabs.getTabAt(1)!!.select()
                }
                binding.viewPager.scrollTo(0, 0)
                if (position == 1) {
                    firebaseAnalytics.logEvent("LearnScr_headerExplore_exploreAll_view", null)
                }
                exploreViewLogged = position == 1
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // In onPageScrolled, position is the leftmost visible page, so a non-zero value
                // means the pager rests at or scrolls from page 1. The event is logged here only
                // if onPageSelected hasn't already logged it.
                if (position != 0 && !exploreViewLogged) {
                    exploreViewLogged = true
                    firebaseAnalytics.logEvent(
                        "LearnScr_headerExplore_exploreAll_view",
                        null
                    )
                }
            }
        })
        // Logged once per onCreate, unlike the explore event, which follows page changes.
        firebaseAnalytics.logEvent("LearnScr_headerCourseScr_courses_view", null)
        binding.llLearningTime.setOnClickListener(this)
        binding.llDocVideoViewed.setOnClickListener(this)
        binding.llTestAttempted.setOnClickListener(this)
        binding.placeholder.tvTryAgain.setOnClickListener(
            RecommendedCourseRetryListener()
        )
        binding.placeholder.cvViewDownloads.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(
                    Intent(
                        this@RecommendedCourseActivity,
                        OfflineContentActivity::class.java
                    )
                )
            }
        })
        PreferenceManager.getDefaultSharedPreferences(this@RecommendedCourseActivity).getString("catId", "")


        // The categories are cached as a JSON array. Gson builds an ArrayList for a List type, so
        // the cast holds.
        if (!preferences.getString("CAT_ARRAYLIST", "")!!.isEmpty()) {
            categories = Gson().fromJson<List<CourseDictionary.UserCategoriesOfInterest?>>(
                preferences.getString(
                    "CAT_ARRAYLIST",
                    ""
                ), object : TypeToken<List<CourseDictionary.UserCategoriesOfInterest?>?>() {}.type
            ) as ArrayList<CourseDictionary.UserCategoriesOfInterest>
            Gson().toJson(categories)
            // Drop the "All Courses" entry from the cached categories
            var i = 0
            // Stepping i back after removeAt re-checks the element that slid into slot i. This
            // way, two "All Courses" entries in a row are both removed.
            while (i < categories.size) {
                if (categories[i].categoryName.equals("All Courses")) {
                    categories.removeAt(i)
                    i--
                }
                i++
            }
        }
        minutesAnimator = AnimatorInflater.loadAnimator(
            applicationContext,
            DrawableRes.svg_downto_up
        ) as AnimatorSet
        countAnimator = AnimatorInflater.loadAnimator(
            applicationContext,
            DrawableRes.svg_downto_up
        ) as AnimatorSet
        testsAnimator = AnimatorInflater.loadAnimator(
            applicationContext,
            DrawableRes.svg_downto_up
        ) as AnimatorSet
        minutesAnimator.setTarget(binding.tvLearningTime)
        countAnimator.setTarget(binding.tvDocVideoViewed)
        testsAnimator.setTarget(binding.tvTestAttempted)
    }

    /**
     * Each branch compares the clicked view's id, so only the tapped row acts. Learning time opens
     * the streak screen, the doc/video count opens RecommendedDocActivity with viewed set to true,
     * and tests go through CommonUtil with the preferences.
     */
    override fun onClick(view: View) {
        if (view.id == ViewIds.llLearningTime) startActivity(
            Intent(
                this,
                StreakDetailActivityNew::class.java
            )
        )
        if (view.id == ViewIds.llDocVideoViewed) {
            val bundle = Bundle()
            bundle.putBoolean("viewed", true)
            startActivity(
                Intent(
                    this,
                    RecommendedDocActivity::class.java
                ).putExtras(bundle)
            )
        }
        if (view.id == ViewIds.llTestAttempted) {
            CommonUtil.openAttemptedTests(
                this,
                preferences
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Cached counts are shown first and then refreshed from the network. Gson returns null for
        // the empty default string, so a missing cache skips straight to loading. An exception
        // while parsing or showing skips only the cached display, not the refresh.
        try {
            val data: AnalyticCountData? = Gson().fromJson<AnalyticCountData>(
                preferences.getString("GetUserAnalyticsCounts", ""),
                object : TypeToken<AnalyticCountData?>() {}.type
            )
            if (data != null) {
                showAnalyticsCounts(data)
            }
        } catch (e: Exception) {
        }
        loadAnalyticsCounts()
    }

    /**
     * Returns at once when offline, leaving whatever onResume showed from cache. Otherwise it
     * sends the API key and the cached user token. The reply goes to AnalyticsCountsCallback,
     * which also receives this activity and the params string.
     */
    fun loadAnalyticsCounts() {
        if (!CommonUtil.isNetworkAvailable(this)) return
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        val params = builder.build()
        RestClient.getApiService().getUserAnalyticsCounts(params.getMap())
            .enqueue(AnalyticsCountsCallback(this, this, params.toString()))
    }
}
