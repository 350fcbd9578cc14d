/*
 * Builds the tests area of a host screen: a practice-and-revise course list filtered by the
 * selected exam category, promotional banners, and a list of attempted tests that grows a page at
 * a time from the server. onCreateView does the one-time setup while no binding exists. It gets
 * course data from RecommendedDocActivity.courseJson, or requests enrolled courses over the
 * network when that yields nothing. Each view creation then re-wires the tab toggles, buttons and
 * category picker. The category picker reads the host's interests, refilters the courses and
 * pushes them into CourseAdapter3. The tests list, pageNumber and hasMorePages are shared with the
 * adapter, the scroll listeners and the Rx observer. The companion's static sourceScreen decides
 * which views are hidden and where course JSON comes from.
 */
package com.valmerix.fragment

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.CourseDialogClickListener
import com.valmerix.Course.MultiClickListener
import com.valmerix.Course.MultiClickListener2
import com.valmerix.R
import com.valmerix.activity.DynamicPopularTestActivity
import com.valmerix.activity.MarkedForReviewActivity
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.CourseAdapter3
import com.valmerix.callback.FragmentCallback
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.AttemptAgainDialogBinding
import com.valmerix.databinding.FragmentUnattemptedTestBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.DiscusQuestionsActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.stream.Collectors

class UnAttemptedTestFragment : Fragment() {
    /**
     * Declared as a constant 1, so the test click handler below always takes its second branch,
     * which opens the options sheet and logs the profile tests event.
     */
    @JvmField val tabType = 1
    @JvmField var parentActivity: FragmentActivity? = null
    @JvmField var binding: FragmentUnattemptedTestBinding? = null
    @JvmField var layoutManager: LinearLayoutManager? = null


    /**
     * Page index for attempted-test requests. It is incremented before each request from the
     * view-more button, so the first such request asks for page 1.
     */
    @JvmField var pageNumber = 0


    @JvmField var userCacheManager: UserCacheManager? = null
    /**
     * List handed to AttemptedTestAdapter. The click handlers and showTestOptionsSheet index into
     * it with adapter positions, so positions must stay aligned with this list.
     */
    @JvmField val tests = ArrayList<Test>()
    @JvmField var unusedCount = 0
    /**
     * When false, the view-more button hides itself instead of requesting another page.
     */
    @JvmField var hasMorePages = true
    @JvmField var testAdapter: AttemptedTestAdapter? = null

    /**
     * Read from the user cache in onCreateView. When true, the options sheet clears the compound
     * drawables on its attempt-again label.
     */
    @JvmField var isSubscribed = false
    @JvmField var preferences: SharedPreferences? = null


    @JvmField var unusedCountA = 0
    @JvmField var unusedCountB = 0
    @JvmField var unusedCountC = 0
    @JvmField var courseAdapter: CourseAdapter3? = null
    /**
     * Replaced with a fresh map during the one-time setup in onCreateView.
     */
    @JvmField var testsByCategory = HashMap<String, ArrayList<Test>>()
    /**
     * Courses parsed from the host's JSON and passed through filterCourses. While this stays
     * empty, onCreateView requests enrolled courses from the server.
     */
    @JvmField var courses: List<Course> = ArrayList<Course>()
    /**
     * Recomputed for each category selection and passed to PracticeReviseActivity as an extra.
     */
    @JvmField var isActiveSubscriptionOfCourse = false
    /**
     * categoryId, categoryName and categoryImage come from the host's interests. They stay null
     * when the host has none, which is why the plans button passes orEmpty values.
     */
    @JvmField var categoryId: String? = null
    @JvmField var categoryName: String? = null
    @JvmField var categoryImage: String? = null
    /**
     * Subset of courses for the selected category. The course click handler indexes into this list
     * by position, so it is always reassigned together with courseAdapter.courses.
     */
    @JvmField var filteredCourses: List<Course> = ArrayList<Course>()
    @JvmField val unusedItems = ArrayList<Any>()
    /**
     * elapsedRealtime of the previous course tap, used for the one-second debounce in the course
     * click handler.
     */
    @JvmField var lastClickTime: Long = 0
    @JvmField var dialog: AlertDialog? = null
    @JvmField var bottomSheetDialog: AlertDialog? = null
    @JvmField var lockDialog: AlertDialog? = null
    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * When sourceScreen equals DOCSCREEN (ignoring case), the tab headers and the attempted
     * section are hidden only while no tests are loaded. From any other screen they are hidden
     * unconditionally.
     */
    fun updateEmptyViews() {
        if (sourceScreen.equals("DOCSCREEN", ignoreCase = true)) {
            if (tests.size <= 0) {
                binding!!.tvUnattempted.visibility = View.GONE
                binding!!.tvAttempted.visibility = View.GONE
                binding!!.rlAttempted.visibility = View.GONE
            }
        } else {
            binding!!.tvUnattempted.visibility = View.GONE
            binding!!.tvAttempted.visibility = View.GONE
            binding!!.rlAttempted.visibility = View.GONE
        }
    }


    /**
     * Makes the root view focusable and gives it focus so that BackKeyListener receives key
     * events. It returns early if the view no longer exists.
     */
    override fun onResume() {
        super.onResume()
        val view = view ?: return
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(BackKeyListener(this))
    }

    /**
     * Does one-time setup of adapters, data and banners, then on every call re-applies tab state,
     * click listeners and category selection before returning the cached root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup runs only while no binding exists. When the view is recreated, the same binding
        // and root are returned with their adapters kept, and only the code after this block runs
        // again.
        if (binding == null) {
                // Inflated with no parent and without attaching; the fragment manager attaches the
                // returned root.
                binding = FragmentUnattemptedTestBinding.inflate(getLayoutInflater(), null, false)

            // parentActivity keeps its earlier value when activity is null. The non-null
            // assertions below throw if it was never set.
            if (activity != null) {
                parentActivity = activity
            }
            firebaseAnalytics = FirebaseAnalytics.getInstance(
                parentActivity!!
            )
            testsByCategory = HashMap()

            layoutManager = LinearLayoutManager(parentActivity, RecyclerView.VERTICAL, false)

            userCacheManager = UserCacheManager(
                parentActivity
            )

            preferences = PreferenceManager.getDefaultSharedPreferences(parentActivity!!)
            isSubscribed = userCacheManager!!.isSubscribed
            // Outside TESTACTIVITY the host's course JSON is used. If the host is not a
            // RecommendedDocActivity, the cast throws, is caught and leaves an empty string, which
            // Gson turns into null.
            val categoryData: String = if (sourceScreen != "TESTACTIVITY") {
                try {
                    (parentActivity as RecommendedDocActivity).courseJson
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }
            val gson = Gson()
            // The anonymous TypeToken keeps the generic List<Course> type, so Gson builds Course
            // elements instead of maps.
            val type = object : TypeToken<List<Course?>?>() {
            }.type
            val courseList: List<Course>? = gson.fromJson(categoryData, type)
            // courses is replaced only by a non-empty parsed list. A null or empty result leaves
            // it empty and triggers the request below.
            if (courseList != null && courseList.isNotEmpty()) {
                courses = filterCourses(courseList)
            }
            // With no courses to show, enrolled courses with progress are requested.
            // EnrolledCoursesCallback gets this fragment and the params, and the response is
            // handled there.
            if (courses.isEmpty()) {
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(userCacheManager!!.userId, "UserId")
                builder.add(1, "ShowCourseProgress")
                val params = android.support.v4.media.a.c(userCacheManager!!, builder, "token", builder)
                RestClient.getInstance().getEnrolledCourses(params.map).enqueue(
                    EnrolledCoursesCallback(
                        this,
                        activity,
                        params.toString(),
                        params
                    )
                )
            }
            // Created over filteredCourses, which is still empty here. The interests block near
            // the end of onCreateView fills it and updates the adapter.
            courseAdapter = CourseAdapter3(
                activity!!,
                filteredCourses,
                requireActivity().resources.getString(R.string.select_a_course_to_practice_revise),
                ItemClickCallback { position, view ->
                    val currentClickTime = SystemClock.elapsedRealtime()
                    // Ignore clicks that follow the previous one within a second
                    if (currentClickTime - lastClickTime > 1000L) {
                        // Stores the chosen course in default preferences with three separate
                        // asynchronous apply calls before the practice screen opens.
                        preferences!!.edit().putString(
                            "practiceReviseCourseId",
                            filteredCourses[position].courseId
                        ).apply()
                        preferences!!.edit().putString(
                            "practiceReviseCourseName",
                            filteredCourses[position].courseName
                        ).apply()
                        preferences!!.edit().putString(
                            "practiceReviseCourseImage",
                            filteredCourses[position].image
                        ).apply()
                        val intent = Intent(
                            requireActivity(),
                            PracticeReviseActivity::class.java
                        )
                        intent.putExtra("courseId", filteredCourses[position].courseId)
                        intent.putExtra("courseName", filteredCourses[position].courseName)
                        intent.putExtra(
                            "isActiveSubscriptionOfCourseID",
                            isActiveSubscriptionOfCourse
                        )
                        // Category extras come from the current selection and may be null when the
                        // host has no interests.
                        intent.putExtra("CAT_NAME", categoryName).putExtra("CAT_ID", categoryId)
                            .putExtra("CAT_IMAGE", categoryImage)
                        startActivity(intent)
                    }
                    // Updated even for ignored taps. With taps 0.6 s apart, only the first opens a
                    // screen, because each later tap is measured against the one just before it.
                    lastClickTime = currentClickTime
                }
            )
            // Set from filteredCourses as it is at this point. The category code later sets it
            // again from the refiltered list.
            courseAdapter!!.courseCount = filteredCourses.size
            // Flags the eighth parsed course. Filtering keeps the same objects, so the flag
            // carries into courses if that entry passed CourseFilter.
            if (courseList != null && courseList.size > 7) {
                courseList[7].setShowViewAll(true)
            }
            binding!!.tvQuotes.text = CommonUtil.getRandomQuote(parentActivity)
            androidx.compose.foundation.S.p(1, binding!!.lvCourses)
            binding!!.lvCourses.adapter = courseAdapter
            binding!!.llPlaceHolder.tvPlaceholder.setOnClickListener(MultiClickListener2(this, 8))
            val pref =
                PreferenceManager.getDefaultSharedPreferences(parentActivity!!)
            // Category id and name that the banner code and the options sheet read from default
            // preferences.
            val catId = pref.getString("catId", "0")
            val catName = pref.getString("catName", "0")
            // Both banner layouts are hidden when either stored category value is empty, when user
            // data is missing, or when the user is already an infinity member.
            if (TextUtils.isEmpty(catId) || TextUtils.isEmpty(catName) || userCacheManager!!.userData == null || userCacheManager!!.userData.isInfinityMember) {
                binding!!.infinityOld.root.visibility = View.GONE
                binding!!.llInfinityBanner.llBanner.visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(catName)) {
                    val index = pref.getInt("message_index", 0)
                    // A stored message_index of 2 or 5 selects the older card layout; any other
                    // value, such as 3, fills the banner layout instead.
                    if (index == 2 || index == 5) {
                        binding!!.llInfinityBanner.llBanner.visibility = View.GONE
                        CommonUtil.showInfinityAd(
                            parentActivity,
                            binding!!.infinityOld.cvInfinity,
                            binding!!.infinityOld.tvTitle,
                            binding!!.infinityOld.tvSubtitle,
                            binding!!.infinityOld.tvDescription,
                            binding!!.infinityOld.ivBanner,
                            binding!!.infinityOld.ivLogo,
                            binding!!.infinityOld.tvAction,
                            catName
                        )
                        val bundle = Bundle()
                        // The analytics key differs between layouts, Ad_Text_old here and Ad_Text
                        // below, and holds the title text that showInfinityAd has just filled.
                        bundle.putString("Ad_Text_old", binding!!.infinityOld.tvTitle.text.toString())
                        firebaseAnalytics!!.logEvent(
                            "LearnScr_headerTestScr_Infinity_Ad_view",
                            bundle
                        )
                    } else {
                        binding!!.infinityOld.root.visibility = View.GONE
                        CommonUtil.showInfinityAd(
                            parentActivity,
                            binding!!.llInfinityBanner.cvInfinity,
                            binding!!.llInfinityBanner.tvTitle,
                            binding!!.llInfinityBanner.tvSubtitle,
                            binding!!.llInfinityBanner.tvDescription,
                            binding!!.llInfinityBanner.ivBanner,
                            binding!!.llInfinityBanner.ivLogo,
                            binding!!.llInfinityBanner.tvAction,
                            catName
                        )
                        val bundle1 = Bundle()
                        bundle1.putString("Ad_Text", binding!!.llInfinityBanner.tvTitle.text.toString())
                        firebaseAnalytics!!.logEvent(
                            "LearnScr_headerTestScr_Infinity_Ad_view",
                            bundle1
                        )
                    }
                } else {
                    binding!!.llInfinityBanner.tvTitle.setText(
                        R.string.all_that_you_need_to_study
                    )
                    binding!!.llInfinityBanner.tvSubtitle.setText(R.string.all_tests_all_videos_all_notes)
                }
                // Both cards get listeners whichever one is visible, using the category values
                // read from preferences above.
                binding!!.llInfinityBanner.cvInfinity.setOnClickListener(
                    MultiClickListener(this, catId, catName, 4)
                )
                binding!!.infinityOld.cvInfinity.setOnClickListener(
                    CourseDialogClickListener(this, catId!!, catName!!, 2)
                )
            }
            binding!!.mRecyclerView.layoutManager = layoutManager
            binding!!.mRecyclerView.itemAnimator = DefaultItemAnimator()
            // The adapter is built over the shared tests list. Its click callback switches on
            // tabType.
            testAdapter = AttemptedTestAdapter(
                activity!!,
                tests,
                0,
                AttemptedTestAdapter.OnTestClickListener { position: Int ->
                    when (tabType) {
                        0 -> {
                            showTestOptionsSheet(this, position)
                            if (activity != null) {
                                val firebaseAnalytics =
                                    FirebaseAnalytics.getInstance(requireActivity())
                                firebaseAnalytics.logEvent("LearnScr_headerTestScr_attempted_click", null)
                            }
                        }

                        1 -> {
                            showTestOptionsSheet(this, position)
                            val firebaseAnalytics1 =
                                FirebaseAnalytics.getInstance(requireActivity())
                            firebaseAnalytics1.logEvent("MyProfile_TestsTab_test_click", null)
                        }

                        // Goes to the discussion fragment with the test's ids and name, then casts
                        // the context to DiscusQuestionsActivity to change its header.
                        3 -> {
                            FirebaseAnalytics.getInstance(requireContext())
                                .logEvent("Discuss_hdrQues_TestQues_Test_click", null)
                            val bundle = Bundle()
                            bundle.putString("courseId", tests[position].courseId)
                            bundle.putString("testId", tests[position].testId)
                            bundle.putString("chapterid", tests[position].subCourseId)
                            bundle.putString("testName", tests[position].quizName)
                            Navigation.findNavController(requireView())
                                .navigate(R.id.testDiscussionFragment, bundle)
                            (requireContext() as DiscusQuestionsActivity).updateHeader(
                                "Discuss your tests",
                                null
                            )
                        }
                    }
                }
            )
            binding!!.mRecyclerView.adapter = testAdapter
            // Attached once during setup, so recreating the view does not add a second scroll
            // listener.
            binding!!.mRecyclerView.addOnScrollListener(AttemptedTestsScrollListener(this))
            // The single-element array is a mutable holder, letting ScrollerChangeListener keep
            // the last scroll offset between callbacks.
            val lastScrollY = intArrayOf(0)
            binding!!.nsvScroller.setOnScrollChangeListener(ScrollerChangeListener(this, lastScrollY))
        }

        // The code from here runs on every view creation and resets the toggle so the unattempted
        // tab is selected and the attempted section hidden.
        updateEmptyViews()
        binding!!.tvUnattempted.isSelected = true
        binding!!.rlAttempted.visibility = View.GONE
        binding!!.tvAttempted.isSelected = false
        // Switching back to the unattempted tab restores the main content and the other-options
        // card.
        binding!!.tvUnattempted.setOnClickListener {
            binding!!.tvUnattempted.isSelected = true
            binding!!.tvAttempted.isSelected = false
            binding!!.lrMainContent.visibility = View.VISIBLE
            binding!!.rlAttempted.visibility = View.GONE
            binding!!.cvOtherOptions.visibility = View.VISIBLE
            firebaseAnalytics!!.logEvent(
                "LearnScr_headerTest_unatmpt",
                null
            )
        }
        binding!!.tvAttempted.setOnClickListener {
            binding!!.tvUnattempted.isSelected = false
            binding!!.tvAttempted.isSelected = true
            binding!!.lrMainContent.visibility = View.GONE

            binding!!.rlAttempted.visibility = View.VISIBLE
            // Infinity members do not see the upgrade prompt. For everyone else the prompt is
            // shown and vTop is hidden. vTop is not changed for members.
            if (userCacheManager!!.userData.isInfinityMember) {
                binding!!.reattemptTest.clUpgrade.visibility = View.GONE
            } else {
                binding!!.vTop.visibility = View.GONE
                binding!!.reattemptTest.clUpgrade.visibility = View.VISIBLE
            }
            firebaseAnalytics!!.logEvent("LearnScr_headerTest_atmpt", null)
        }
        binding!!.cvDynamicTestOthers.setOnClickListener {
            firebaseAnalytics!!.logEvent(
                "LearnScr_headerTestScr_createOwnTest",
                null
            )
            startActivity(
                Intent(
                    activity,
                    DynamicPopularTestActivity::class.java
                )
            )
            // The transition is applied only while the fragment is still attached.
            if (activity != null) {
                requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
        binding!!.cvMarkedForReview.setOnClickListener {
            firebaseAnalytics!!.logEvent(
                "LearnScr_headerTestScr_mark_for_review",
                null
            )
            startActivity(
                Intent(activity, MarkedForReviewActivity::class.java)
            )
        }
        // Opens the payment screen with Attempted Tests as the source and the loader icon hidden.
        binding!!.reattemptTest.tvUpgrade.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "source",
                "Attempted Tests"
            )
            bundle.putBoolean("loader_icon_Invisible", true)
            val intent = Intent(activity, PaymentBaseActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        binding!!.tvVIewMore.setOnClickListener {
            // Reveal the already loaded tests in blocks of 20 before asking for the next page
            testAdapter!!.visibleCount = tests.size
            // The arguments depend on how many tests are loaded. With 45 tests the call gets (40,
            // 45). With 40 it gets (20, 40). With 20 or fewer the whole list is refreshed.
            if (tests.size > 20) {
                if (tests.size % 20 == 0) {
                    testAdapter!!.notifyItemRangeChanged(tests.size - 20, tests.size)
                } else {
                    testAdapter!!.notifyItemRangeChanged(
                        tests.size - tests.size % 20,
                        tests.size
                    )
                }
            } else {
                testAdapter!!.notifyDataSetChanged()
            }
            // Requests the next page only while the server has indicated more. Otherwise the
            // button hides itself on this tap.
            if (hasMorePages) {
                pageNumber++
                binding!!.tvQuotes.text = CommonUtil.getRandomQuote(parentActivity)
                // Hides the no-data view while the request is in flight.
                setNoAttemptedTestsVisible(false)
                FirebaseAnalytics.getInstance(activity!!).logEvent("apiCallForAttemptedTest", null)
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(userCacheManager!!.userId, "UserId")

                builder.add(pageNumber, "page")
                val params = android.support.v4.media.a.c(userCacheManager!!, builder, "token", builder)
                // The run block keeps the logging bundle local. The analytics event records the
                // request params with the token removed.
                run {
                    val bundle = Bundle()
                    bundle.putString("apiname", "apiCallForAttemptedTest")
                    // The session token is left out of the analytics event
                    val loggedParams = HashMap(params.map)
                    loggedParams.remove("token")
                    bundle.putString("params", loggedParams.toString())
                    firebaseAnalytics!!.logEvent("UnAttemptedTestFragment", bundle)
                }
                // Errors go to AttemptedTestErrorHandler first, and onErrorResumeNext then
                // replaces the failure with the stream it is given. The request runs on the io
                // scheduler and AttemptedTestObserver receives results on the main thread, where
                // it can touch views.
                RestClient.getRxInstance().getAttemptedTest(params.map)
                    .doOnError(AttemptedTestErrorHandler(this))
                    .onErrorResumeNext(android.support.v4.media.a(15))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AttemptedTestObserver(this))
            } else {
                binding!!.tvVIewMore.visibility = View.GONE
            }
        }
        binding!!.cvPracticeNdRevise.setOnClickListener {
            firebaseAnalytics!!.logEvent(
                "Practice_header_unattempt_click",
                null
            )
            // Practice navigation is delegated to CommonUtil along with this fragment's
            // preferences.
            CommonUtil.openPracticeScreen(requireActivity(), preferences)
        }
        preferences!!.getInt("practiceOpenCount", 0)
        // From here the host is cast to RecommendedDocActivity without a check. The first interest
        // preselects the category, its banner and its filtered courses.
        if ((parentActivity as RecommendedDocActivity).interests.size > 0) {
            binding!!.tvAddExamTitle.setText((parentActivity as RecommendedDocActivity).interests[0].categoryName + " package")
            isActiveSubscriptionOfCourse = CommonUtil.hasActiveSubscription(
                userCacheManager!!,
                (parentActivity as RecommendedDocActivity).interests[0].categoryId.toString()
            )
            categoryImage = (parentActivity as RecommendedDocActivity).interests[0].imageUrl
            categoryId = (parentActivity as RecommendedDocActivity).interests[0].categoryId.toString()
            categoryName = (parentActivity as RecommendedDocActivity).interests[0].categoryName
            if (categoryImage != null) {
                // The image URL is loaded as stored; the selection handler below replaces spaces
                // with plus signs before loading.
                Picasso.get().load(categoryImage).into(binding!!.ivAddExam)
            }
            // The adapter list, count and refresh are updated together, so click positions index
            // into the same list the adapter shows.
            filteredCourses = getCoursesByCategory(
                (parentActivity as RecommendedDocActivity).interests[0].categoryId.toString(),
                courses
            )
            courseAdapter!!.courses = filteredCourses
            courseAdapter!!.courseCount = filteredCourses.size
            courseAdapter!!.notifyDataSetChanged()
        }
        // A horizontal category strip appears only with two or more interests. Tapping an entry
        // repeats the first-interest setup for that position.
        if ((parentActivity as RecommendedDocActivity).interests.size > 1) {
            val examAdapter: CategoryAdapter3 =
                CategoryAdapter3(
                    (parentActivity as RecommendedDocActivity).interests,
                    0
                ) { position, v ->
                    categoryId = (parentActivity as RecommendedDocActivity).interests[position].categoryId.toString()
                    categoryName = (parentActivity as RecommendedDocActivity).interests[position].categoryName
                    filteredCourses = getCoursesByCategory(
                        (parentActivity as RecommendedDocActivity).interests[position].categoryId.toString(),
                        courses
                    )
                    courseAdapter!!.courses = filteredCourses
                    courseAdapter!!.courseCount = filteredCourses.size
                    courseAdapter!!.notifyDataSetChanged()
                    // Subscription status is looked up again for the tapped category, so the next
                    // PracticeReviseActivity launch gets the matching flag.
                    isActiveSubscriptionOfCourse = CommonUtil.hasActiveSubscription(
                        userCacheManager!!,
                        (parentActivity as RecommendedDocActivity).interests[position].categoryId.toString()
                    )
                    categoryImage = (parentActivity as RecommendedDocActivity).interests[position].imageUrl
                    if (categoryImage != null) {
                        Picasso.get().load(categoryImage!!.replace(" ", "+")).into(binding!!.ivAddExam)
                    }
                    binding!!.tvAddExamTitle.setText((parentActivity as RecommendedDocActivity).interests[position].categoryName + " package")
                }
            binding!!.rvCourseCategories.visibility = View.VISIBLE
            // Nested scrolling is turned off for the horizontal strip.
            binding!!.rvCourseCategories.isNestedScrollingEnabled = false
            binding!!.rvCourseCategories.layoutManager = LinearLayoutManager(
                requireActivity(),
                RecyclerView.HORIZONTAL,
                false
            )
            binding!!.rvCourseCategories.adapter = examAdapter
        }
        binding!!.cvAddExam.setOnClickListener(AddExamClickListener())
        // Opens the host's plans for the current category. Null category values are sent as empty
        // strings.
        binding!!.tvAddExam.setOnClickListener {
            firebaseAnalytics!!.logEvent(
                "LearnScr_headerDocVid_ftr_viewPlan_click",
                null
            )
            (parentActivity as RecommendedDocActivity).showPlans(
                categoryName.orEmpty(),
                categoryId.orEmpty()
            )
        }
        return binding!!.root
    }

    /**
     * On API 24 and later, keeps only the courses that CourseFilter accepts. Below that, where
     * streams are unavailable, it returns a new list holding every course unfiltered.
     */
    fun filterCourses(courseList: List<Course>): List<Course> {
        val allCourses = ArrayList<Course>()
        var filteredList: List<Course> = allCourses
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filteredList = courseList.stream().filter(CourseFilter()).collect(Collectors.toList())
        } else {
            allCourses.addAll(courseList)
        }
        return filteredList

    }

    /**
     * Shows the no-data view with a prompt and an attempt-a-test button when true, and otherwise
     * only hides the container.
     */
    fun setNoAttemptedTestsVisible(visible: Boolean) {
        if (visible) {
            binding!!.nodataView.llNoData.visibility = View.VISIBLE

            binding!!.nodataView.ivNoData.setImageResource(R.drawable.ic_test)
            binding!!.nodataView.tvNoData.text = getString(R.string.you_havnt_attempted_any_tests)
            binding!!.nodataView.btnNoData.setText(R.string.attempt_a_test)
            binding!!.nodataView.btnNoData.visibility = View.VISIBLE
            // A new listener bound to this fragment replaces any earlier one each time the view is
            // shown.
            binding!!.nodataView.btnNoData.setOnClickListener(AttemptTestClickListener(this))
        } else {
            binding!!.nodataView.llNoData.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Static, so it is shared by every instance and keeps its value across fragment
         * recreation. An empty value is treated as any screen other than DOCSCREEN and
         * TESTACTIVITY.
         */
        @JvmField var sourceScreen: String = ""

        @JvmField var sharedCallback: FragmentCallback? = null


        /**
         * Scans linearly and keeps courses whose catId equals the given id, in their original
         * order. For catIds 5, 7, 5 and id 5 it returns two courses, and a null catId never
         * matches.
         */
        @JvmStatic
        fun getCoursesByCategory(
            categoryid: String,
            allCourse: List<Course>
        ): ArrayList<Course> {
            val courses1 = ArrayList<Course>()
            for (c in allCourse.indices) {
                if (allCourse[c].catId.equals(categoryid)) {
                    courses1.add(allCourse[c])
                }
            }
            return courses1
        }

        /**
         * Opens a bottom sheet for the test at pos. It does nothing when detached, when pos is
         * NO_POSITION, or when pos lies past the end of tests, for example pos 5 with 5 tests.
         */
        @JvmStatic
        fun showTestOptionsSheet(fragment: UnAttemptedTestFragment, pos: Int) {
            if (fragment.activity == null) return
            if (pos == RecyclerView.NO_POSITION) return
            if (pos >= fragment.tests.size) return

            val test = fragment.tests[pos]
            // The category id and name stored in preferences are passed to the attempt-again
            // listener.
            val preferences = PreferenceManager.getDefaultSharedPreferences(fragment.activity!!)
            val catId: String? = preferences.getString("catId", "0")
            val catName: String? = preferences.getString("catName", "0")
            val myDialog = BottomSheetDialog(
                fragment.activity!!,
                R.style.AppBottomSheetDialogTheme3
            )
            val myDialogBinding =
                AttemptAgainDialogBinding.inflate(fragment.layoutInflater)
            val view = myDialogBinding.root
            myDialog.setContentView(view)
            // Subscribed users get the attempt-again label with all its compound drawables
            // cleared.
            if (fragment.isSubscribed) {
                (myDialogBinding.tvAttemptAgain as android.widget.TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            myDialogBinding.tvAttemptAgain.setOnClickListener(
                AttemptAgainClickListener(
                    fragment,
                    myDialog,
                    test,
                    catId,
                    catName
                )
            )
            myDialogBinding.cvViewResult.setOnClickListener(
                ViewResultClickListener(
                    fragment,
                    myDialog,
                    test
                )
            )
            try {
                // The sheet is shown only while the activity is neither finishing nor destroyed.
                // Any exception from show is caught and dropped.
                if (!fragment.activity!!.isFinishing && !fragment.activity!!.isDestroyed) myDialog.show()
            } catch (_: Exception) {
            }
        }
    }
}
