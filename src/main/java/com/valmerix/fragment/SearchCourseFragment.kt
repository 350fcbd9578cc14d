/*
 * Runs a search results screen for one query. On first view creation it reads the stored category
 * and the arguments, then starts a course search, an exam package search and an enrolled-courses
 * load. A wider searchAll request is held back until the lower recyclers scroll into view. Course
 * results fill displayedCourses through courseAdapter, and package results pass through
 * showPackageCategories into packageList, which BundleAdapter and its click listener share. The
 * hasResults and hasCategories flags let whichever response comes last reveal the exams section.
 * Setup inside the binding-null guard runs once per instance, while the code after that guard runs
 * on every onCreateView call.
 */
package com.valmerix.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableRes
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.ViewIds
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.adapter.BundleAdapter
import com.valmerix.adapter.CategoryFilterAdapter
import com.valmerix.adapter.ContentSearchAdapter
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.adapter.CourseListAdapter3
import com.valmerix.adapter.RelatedCourseAdapter
import com.valmerix.adapter.StudyPackageAdapter
import com.valmerix.adapter.TestAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.databinding.FilterCategoryBinding
import com.valmerix.databinding.FragmentSearchCourseBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.StudyPackage
import com.valmerix.datamodels.Test
import com.valmerix.datamodels.UserData
import com.valmerix.model.ExamSearchModel
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.DateUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import io.reactivex.rxjava3.core.Observer as RxObserver

/**
 * Also acts as the click listener for the placeholder's try-again and explore buttons, which are
 * dispatched by view id in onClick.
 */
class SearchCourseFragment : Fragment(), View.OnClickListener {

    /**
     * Stored category id. It is read with a "0" default during first setup and read again with an
     * "" default on every view creation, so its empty marker depends on which read ran last.
     */
    @JvmField
    var catId: String? = null
    @JvmField
    var catName: String? = null
    /**
     * Enrolled courses shown by enrolledAdapter. The adapter's click callback indexes this list by
     * position, so the list must stay in step with the adapter's rows.
     */
    @JvmField
    var courses: ArrayList<Course>? = null
    @JvmField
    var enrolledAdapter: CourseListAdapter2? = null
    @JvmField
    var courseAdapter: CourseListAdapter3? = null
    /**
     * Taken from the arguments and sent as sourceUrl with both searchCourses and searchAll.
     */
    @JvmField
    var sourceUrl: String? = null
    @JvmField
    var query: String? = null
    /**
     * Every course search response is appended here. No code in this class clears it.
     */
    @JvmField
    var allCourses: ArrayList<Course>? = null
    @JvmField
    var packageAdapter: BundleAdapter? = null
    @JvmField
    var prefs: SharedPreferences? = null
    @JvmField
    var analytics: FirebaseAnalytics? = null
    @JvmField
    var userCacheManager: UserCacheManager? = null
    @JvmField
    var userProfile: UserData? = null

    @JvmField
    var relatedCourses: ArrayList<Course>? = null
    @JvmField
    var relatedCourseAdapter: RelatedCourseAdapter? = null
    @JvmField
    var subjectAdapter: ContentSearchAdapter? = null
    @JvmField
    var subjects: ArrayList<ContentItem>? = null
    @JvmField
    var tests: ArrayList<Test>? = null
    @JvmField
    var testAdapter: TestAdapter? = null
    /**
     * Assigned after the guard on each view creation. The enrolled-courses setup uses a local of
     * the same name instead, and ViewModelProvider(this) gives both the same instance for this
     * fragment.
     */
    @JvmField
    var discussViewModel: DiscussTabViewModel? = null
    @JvmField
    var binding: FragmentSearchCourseBinding? = null
    /**
     * Categories offered in the filter sheet, taken from the arguments. The filter click looks up
     * entries in it by name to find the preselected row.
     */
    @JvmField
    var categoryFilterList: ArrayList<Category>? = null
    @JvmField
    var displayedCourses: ArrayList<Course>? = null // Course list
    @JvmField
    var filteredCourses: ArrayList<Course>? = null
    /**
     * Category name sent as catName in course searches. An empty string means all categories, and
     * the filter label then reads "All".
     */
    @JvmField
    var selectedCategory: String = ""
    /**
     * Declared as val because BundleAdapter holds this same list, so it is only ever cleared and
     * refilled in place.
     */
    @JvmField
    val packageList = ArrayList<BundleItem>()

    /**
     * Set once the lower section has been seen, so the scroll listener calls searchAll only one
     * time.
     */
    @JvmField
    var scrollLoaded: Boolean = false
    /**
     * Cleared when the user's subscribed categories include the stored catId. It decides whether
     * showSearchAllResults adds a header row to the study packages.
     */
    @JvmField
    var showStudyPackages = true
    @JvmField
    var loadingAll = false
    /**
     * Set when package results arrive, and read by searchCourses' onComplete to decide whether to
     * show the exams section.
     */
    @JvmField
    var hasCategories = false
    /**
     * Set when a course search returns at least one course, and read by showPackageCategories.
     */
    @JvmField
    var hasResults = false

    /**
     * Builds the view once and reuses the same binding afterwards. The steps after the guard
     * refresh the user data, the study packages and the content and test adapters on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding survives view re-creation, so this guard stops the searches and listeners
        // from being set up again each time the view is recreated.
        if (binding == null) {
            binding = FragmentSearchCourseBinding.inflate(layoutInflater)
            prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
            catId = prefs!!.getString("catId", "0")
            catName = prefs!!.getString("catName", "0")
            displayedCourses = ArrayList()
            filteredCourses = ArrayList()
            subjects = ArrayList()
            relatedCourses = ArrayList()
            tests = ArrayList()
            if (activity != null)
                analytics = FirebaseAnalytics.getInstance(activity!!)
            allCourses = ArrayList()
            if (arguments != null) {
                query = requireArguments().getString("query", "")
                sourceUrl = requireArguments().getString("sourceUrl", "")
                categoryFilterList = requireArguments().getParcelableArrayList("categoryFilterList")
            }
            scrollLoaded = false

            // The initial filter is the stored category name, and it is sent as catName in the
            // course search. A stored "0" means no category, so the search starts unfiltered.
            selectedCategory = if (catName.equals("0", ignoreCase = true)) "" else catName!!
            // The label doubles as the key for the filter sheet's preselection, which compares it
            // with category names.
            binding!!.tvCategoryFilter.text = if (selectedCategory.isEmpty()) "All" else selectedCategory
            courseAdapter = CourseListAdapter3(activity, displayedCourses)
            binding!!.gvList.isNestedScrollingEnabled = false
            binding!!.gvList.setHasFixedSize(false)
            binding!!.gvList.layoutManager = LinearLayoutManager(activity)
            binding!!.gvList.adapter = courseAdapter
            courses = ArrayList()
            binding!!.placholder.tvTryAgain.setOnClickListener(this)
            binding!!.placholder.tvExploreCourse.setOnClickListener(this)

            binding!!.rvEnrolledCourses.isNestedScrollingEnabled = false
            binding!!.rvEnrolledCourses.setHasFixedSize(false)
            binding!!.rvEnrolledCourses.layoutManager = LinearLayoutManager(activity)
            // Before opening a tapped enrolled course, its id, title and image are saved under the
            // practiceRevise keys.
            enrolledAdapter = CourseListAdapter2(activity, ItemClickCallback { position, _ ->
                val course = courses!![position]
                analytics!!.logEvent("SearchScr_courseTab_course", null)
                prefs!!.edit().putString("practiceReviseCourseId", course.courseId.toString()).apply()
                prefs!!.edit().putString("practiceReviseCourseName", course.title).apply()
                prefs!!.edit().putString("practiceReviseCourseImage", course.image).apply()
                AnalyticsUtil.openCourse(requireActivity(), course.courseId)
            }, courses)
            binding!!.rvEnrolledCourses.adapter = enrolledAdapter
            val discussViewModel = ViewModelProvider(this).get(DiscussTabViewModel::class.java)
            discussViewModel.fetchData("enrolled_courses")
            // The observer stays attached through null or empty emissions. It removes itself after
            // the first non-empty list, so later updates do not replace the enrolled courses.
            discussViewModel.subjects.observe(viewLifecycleOwner, object : Observer<Any?> {
                override fun onChanged(data: Any?) {
                    val crts = data as ArrayList<Course>?
                    if (crts != null) {
                        if (crts.size != 0) {
                            courses!!.clear()
                            courses!!.addAll(crts)
                            enrolledAdapter!!.notifyDataSetChanged()
                            discussViewModel.subjects.removeObserver(this)
                        }
                    }
                }
            })

            // The view-all link needs both a real id and a real name. Either one empty or "0"
            // hides it.
            if (TextUtils.isEmpty(catId) || catId!!.equals("0", ignoreCase = true) || TextUtils.isEmpty(catName) || catName!!.equals(
                    "0", ignoreCase = true
                )
            ) {
                binding!!.tvExploreAllCourses.visibility = View.GONE
            } else {
                binding!!.tvExploreAllCourses.visibility = View.VISIBLE
                // Shows the localized "view all courses of" text followed by a space and the
                // category name.
                binding!!.tvExploreAllCourses.text = String.format(getString(StringRes.view_all_courses_of) + " %s", catName)
                binding!!.tvExploreAllCourses.setOnClickListener { v: View? ->
                    analytics!!.logEvent("SearchScr_courseTab_top_viewAll", null)
                    val bundle = Bundle()
                    bundle.putString("catId", catId)
                    bundle.putString("catName", catName)
                    startActivity(Intent(activity, CategoryCourseActivity::class.java).putExtras(bundle))
                }
            }
            searchCourses(query)

            binding!!.tvCategoryFilter.setOnClickListener { v ->
                val index = categoryFilterList!!.indexOfFirst { item -> item.name == binding!!.tvCategoryFilter.text.toString() }
                val bottomSheetDialog = BottomSheetDialog(requireActivity(), StyleRes.AppBottomSheetDialogTheme2)
                val bottomSheetBinding = FilterCategoryBinding.inflate(layoutInflater)
                bottomSheetDialog.setContentView(bottomSheetBinding.root)
                bottomSheetDialog.setCancelable(true)
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // The adapter receives the list, the preselected index and a selection handler
                // bound to this fragment and the dialog.
                val categoryAdapter = CategoryFilterAdapter(
                    categoryFilterList,
                    index,
                    com.bumptech.glide.load.resource.bitmap.b(this, bottomSheetDialog)
                )
                bottomSheetBinding.tvClose.setOnClickListener(CategoryDialogCloseListener(this, bottomSheetDialog))
                bottomSheetBinding.rvCategory.isNestedScrollingEnabled = true
                bottomSheetBinding.rvCategory.layoutManager = LinearLayoutManager(activity)
                bottomSheetBinding.rvCategory.adapter = categoryAdapter
                bottomSheetDialog.show()
            }

            // --------------------- Package listeners ---------------------------
            packageAdapter = BundleAdapter(requireActivity(), packageList, ItemClickCallback { position, view ->
                if (!CommonUtil.isNetworkConnected(requireActivity())) {
                    androidx.compose.foundation.gestures.H.W(requireActivity())
                    return@ItemClickCallback
                }

                val name = packageList[position].catName
                val id = packageList[position].courseId
                val catid = packageList[position].catId
                CustomProgressDialog.showProgressDialog(activity, "Loading")
                val builder = CommonParams.Builder()
                builder.add(UserCacheManager.getInstance(requireActivity()).getToken(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(name, "catname")
                builder.add("", "bundleid")
                builder.add(id ?: "", "course")
                builder.add(catid, "catid")
                val params = CommonParams(builder)

                // The callback receives the tapped course id along with the request parameters.
                RestClient.getApiService().getSubscriptionDetails(params.getMap())
                    .enqueue(SubscriptionDetailsCallback(this, activity, params.toString(), id))
            })
            binding!!.rvExam.isNestedScrollingEnabled = false
            binding!!.rvExam.layoutManager = LinearLayoutManager(requireContext())
            binding!!.rvExam.adapter = packageAdapter

            // --------------------- Exams listeners ---------------------------
            binding!!.tvVIewMoreCategories.setOnClickListener { v: View? ->
                val bundle = Bundle()
                bundle.putBoolean("isOpenedFromExplore", true)
                bundle.putBoolean("default_selection", false)
                bundle.putBoolean("show_all_courses", true)
                bundle.putBoolean("show_category_courses", true)
                startActivity(Intent(activity, JoinNewCourseActivity::class.java).putExtras(bundle))
                analytics!!.logEvent("SearchScr_relatedExams_exlpore", null)
            }

            // --------------------- Calls ---------------------------
            handleExams(query)

        // Only shown when a category filter returned fewer than 10 courses. Tapping it clears the
        // filter, reloads the stored category and searches again without a category.
        binding!!.tvViewAll.setOnClickListener { v: View? ->
            selectedCategory = ""
            binding!!.tvCategoryFilter.text = "All"
            catId = prefs!!.getString("catId", "0")
            catName = prefs!!.getString("catName", "0")
            searchCourses(query)
        }
        // Loads the remaining search sections once they scroll into view
        binding!!.nsvoverview.viewTreeObserver.addOnScrollChangedListener {
            if (!scrollLoaded) {
                val scrollBounds = Rect()
                binding!!.nsvoverview.getHitRect(scrollBounds)
                if (binding!!.llAllRecyclers.getLocalVisibleRect(scrollBounds)) {
                    scrollLoaded = true
                    searchAll(this, query, catName)
                }
            }
        }
        }
        // Everything from here on runs on every onCreateView, including re-creation of a cached
        // binding.
        discussViewModel = ViewModelProvider(this).get(DiscussTabViewModel::class.java)
        binding!!.llSearchContent.visibility = View.VISIBLE
        binding!!.llSearchTest.visibility = View.VISIBLE

        userCacheManager = UserCacheManager(requireActivity())
        userProfile = userCacheManager!!.getUserData()
        // These reads use an "" default, so after this point a missing stored category shows as
        // empty instead of "0".
        catId = prefs!!.getString("catId", "")
        catName = prefs!!.getString("catName", "")

        ArrayList<Any>()
        // Check if the package already subscribed or not
        if (userProfile!!.subscribedCategories != null && userProfile!!.subscribedCategories.size != 0) {
            val subsDetailModels = userProfile!!.subscribedCategories
            for (i in 0..<subsDetailModels.size) {
                if (catId != null && !catId!!.isEmpty() && catId!!.toInt() == subsDetailModels[i].categoryId) {
                    showStudyPackages = false
                    break
                }
            }
        }

        binding!!.inAskaI.tvAskAi.setOnClickListener(AskAiClickListener(this))
        binding!!.cvViewAllDocVid.setOnClickListener(ViewAllDocVidClickListener(this))
        binding!!.cvViewAllTest.setOnClickListener(ViewAllTestClickListener(this))
        binding!!.rvStudyPackages.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding!!.rvStudyPackages.isNestedScrollingEnabled = true
        // Study packages come from the view model when a stored fetch time exists and DateUtil
        // does not report it as outdated. Otherwise they are requested from the server.
        if (!TextUtils.isEmpty(prefs!!.getString("study_package_api_hit", "")) && (TextUtils.isEmpty(prefs!!.getString("study_package_api_hit", "")) || !DateUtil.isOutdated(prefs!!.getString("study_package_api_hit", "")))) {
            discussViewModel!!.fetchData("StudyPackages")
            discussViewModel!!.studyPackages.observe(viewLifecycleOwner, FragmentDataObserver(this, 1))
        } else {
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(if ((activity != null)) UserCacheManager.getInstance(requireActivity()).getToken() else "", "token")
            val params = CommonParams(builder)
            RestClient.getApiServiceV2().getStudyPackages(params.getMap())
                .enqueue(StudyPackagesCallback(this, requireActivity(), params.toString()))
        }
        subjectAdapter = ContentSearchAdapter(requireActivity(), subjects, androidx.compose.animation.core.Q(this, 3))
        binding!!.rvSearchContent.adapter = subjectAdapter
        testAdapter = TestAdapter(activity, tests, androidx.compose.runtime.e(this))
        binding!!.rvSearchTest.adapter = testAdapter
        relatedCourseAdapter = RelatedCourseAdapter(activity, relatedCourses, RelatedCourseClickListener(this))

        return binding!!.root
    }

    /**
     * Sends the trimmed query with an empty countryCode to the exam search. ExamSearchCallback
     * handles the response on this fragment.
     */
    private fun handleExams(query: String?) {
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager.getInstance(requireActivity()).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(query!!.trim(), "searchtext")
        builder.add("", "countryCode")
        val params = CommonParams(builder)
        val call: Call<ArrayList<ExamSearchModel>> = RestClient.getApiService().getExamSearch(params.getMap())
        call.enqueue(ExamSearchCallback(this, requireActivity(), params.toString()))
    }

    /**
     * Hides every result section and shows the shimmer, then sends the query with selectedCategory
     * as catName. The request runs on an IO thread and its results arrive on the main thread.
     */
    fun searchCourses(query: String?) {
        binding!!.shimmerFrameLayout.startShimmer()
        binding!!.shimmerFrameLayout.visibility = View.VISIBLE
        binding!!.placholder.llNoResult.visibility = View.GONE
        binding!!.llEnrolledCourses.visibility = View.GONE
        binding!!.tvCourses.visibility = View.GONE
        binding!!.gvList.visibility = View.GONE
        binding!!.tvViewAll.visibility = View.GONE
        binding!!.llExams.visibility = View.GONE
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(query, "query")
        builder.add(sourceUrl, "sourceUrl")
        builder.add(UserCacheManager.getInstance(requireActivity()).getToken(), "token")
        builder.add(selectedCategory, "catName")
        val params = CommonParams(builder)
        // Logs an analytics event for a failed request before the error reaches the fallback
        // passed to onErrorResumeNext.
        RestClient.getApiServiceV2().searchCourse(params.getMap()).doOnError { o: Throwable? ->
            analytics!!.logEvent("Er_atmptTest", null)
        }.onErrorResumeNext(androidx.privacysandbox.ads.adservices.java.internal.a(16))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<ArrayList<Course>> {

                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    binding!!.shimmerFrameLayout.stopShimmer()
                    binding!!.shimmerFrameLayout.visibility = View.GONE
                    // A failure puts the exception message into the placeholder text. The
                    // placeholder itself is not made visible here.
                    binding!!.placholder.tvExploreAllCourses.text = e.message
                }

                override fun onNext(courses: ArrayList<Course>) {
                    // Results that arrive after the fragment has been detached are dropped.
                    if (isAdded) {
                        allCourses!!.addAll(courses)
                        displayedCourses!!.clear()
                        filteredCourses!!.clear()
                        if (courses.size != 0) {
                            binding!!.tvCourses.visibility = View.VISIBLE
                            binding!!.gvList.visibility = View.VISIBLE
                            hasResults = true
                            filteredCourses!!.addAll(courses)
                            displayedCourses!!.addAll(courses)
                            courseAdapter!!.notifyDataSetChanged()
                            // For example, 3 results under "Physics" show the view-all link, while
                            // 3 results with no category, or 12 under "Physics", hide it.
                            if (displayedCourses!!.size < 10 && !selectedCategory.isEmpty()) {
                                binding!!.tvViewAll.visibility = View.VISIBLE
                            } else binding!!.tvViewAll.visibility = View.GONE
                            binding!!.placholder.llNoResult.visibility = View.GONE
                            binding!!.llEnrolledCourses.visibility = View.GONE
                        } else {
                            // An empty filtered result falls back to an unfiltered search. It also
                            // reruns the wider search with an empty category if that search has
                            // already loaded.
                            if (!selectedCategory.isEmpty()) {
                                Toast.makeText(requireActivity(), "No courses found for $selectedCategory\nShowing all results ", Toast.LENGTH_SHORT).show()
                                selectedCategory = ""
                                binding!!.tvCategoryFilter.text = "All"
                                catId = prefs!!.getString("catId", "0")
                                catName = prefs!!.getString("catName", "0")
                                binding!!.tvExploreAllCourses.text = String.format(getString(StringRes.view_all_courses_of) + " %s", catName)
                                searchCourses(query)
                                if (scrollLoaded) searchAll(this@SearchCourseFragment, query, "")
                            } else {
                                courseAdapter!!.notifyDataSetChanged()
                                binding!!.placholder.llNoResult.visibility = View.VISIBLE
                                binding!!.placholder.pbDoc.visibility = View.GONE
                                binding!!.placholder.llTryAgain.visibility = View.VISIBLE
                                // The message quotes the query. For example, a query of abc shows
                                // the no-results text, then 'abc', then the try-again text on a
                                // new line.
                                binding!!.placholder.tvExploreAllCourses.text = String.format(getString(StringRes.no_results_found_for) + " '%s'\n " + getString(StringRes.you_can_try_again), query)
                                binding!!.llEnrolledCourses.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                // The exams section appears here only if the package results have already arrived,
                // which mirrors the check in showPackageCategories.
                override fun onComplete() {
                    binding!!.shimmerFrameLayout.stopShimmer()
                    binding!!.shimmerFrameLayout.visibility = View.GONE
                    if (hasCategories) binding!!.llExams.visibility = View.VISIBLE
                }
            })
    }

    public override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Try again repeats the search with the current filter. Explore opens the course catalogue in
     * a new task and then finishes the host activity.
     */
    override fun onClick(v: View) {
        if (v.id == ViewIds.tvTryAgain) {
            searchCourses(query)
        }
        if (v.id == ViewIds.tvExploreCourse) {
            val bundle = Bundle()
            bundle.putBoolean("default_selection", false)
            bundle.putBoolean("show_all_courses", true)
            bundle.putBoolean("show_category_courses", true)
            val intent = Intent(activity, JoinNewCourseActivity::class.java).putExtras(bundle)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            if (activity != null) requireActivity().finish()
        }
    }

    /**
     * Null or empty results hide the exams section and leave packageList and hasCategories
     * unchanged.
     */
    fun showPackageCategories(resultsModel: ArrayList<BundleItem>?) {
        if (resultsModel == null || resultsModel.size == 0) {
            binding!!.llExams.visibility = View.GONE
            return
        }

        hasCategories = true
        // The exams section is shown only when course results were found as well
        if (hasResults) binding!!.llExams.visibility = View.VISIBLE
        // The package listener reads packageList, which is the adapter's items.
        packageList.clear()
        packageList.addAll(resultsModel)
        // Five or fewer packages are all shown with no toggle. For example, 7 packages show 4 rows
        // plus the toggle.
        if (resultsModel.size <= 5) {
            binding!!.tvSeeMore.visibility = View.GONE
            packageAdapter!!.visibleCount = resultsModel.size
        } else {
            packageAdapter!!.visibleCount = 4
            binding!!.tvSeeMore.visibility = View.VISIBLE
        }

        // The toggle reads its own label to tell which state it is in. The view-less label
        // collapses the list back to 4 rows, and any other label expands it to every package. Each
        // call installs a new listener bound to the latest results.
        binding!!.tvSeeMore.setOnClickListener { v: View? ->
            if (binding!!.tvSeeMore.text.toString().equals(getString(StringRes.view_less2), ignoreCase = true)) {
                packageAdapter!!.notifyDataSetChanged()
                if (resultsModel.size <= 5) {
                    binding!!.tvSeeMore.visibility = View.GONE
                    packageAdapter!!.visibleCount = resultsModel.size
                } else {
                    packageAdapter!!.visibleCount = 4
                    binding!!.tvSeeMore.visibility = View.VISIBLE
                }
                binding!!.tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    DrawableRes.ic_arrow_down_blue,
                    0
                )
                binding!!.tvSeeMore.text = getString(StringRes.view_more)
            } else {
                packageAdapter!!.visibleCount = resultsModel.size
                binding!!.tvSeeMore.text = getString(StringRes.view_less2)
                binding!!.tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    DrawableRes.ic_arrow_up_blue,
                    0
                )
                packageAdapter!!.notifyDataSetChanged()
            }
        }
        // The adapter is marked loaded before the refresh, after its items and visible count are
        // set.
        packageAdapter!!.isLoaded = true
        packageAdapter!!.notifyDataSetChanged()
    }

    companion object {

        @JvmStatic
        fun searchAll(fragment: SearchCourseFragment, query: String?, catName: String?) {
            fragment.binding!!.llSearchContent.visibility = View.GONE
            fragment.binding!!.llSearchTest.visibility = View.GONE
            fragment.binding!!.shimmerFrameLayout.visibility = View.VISIBLE
            if (fragment.activity != null) fragment.requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(query, "query")
            builder.add(UserCacheManager.getInstance(fragment.requireActivity()).getToken(), "token")
            builder.add(fragment.sourceUrl, "sourceUrl")
            builder.add(catName, "catName")
            val params = CommonParams(builder)
            // SearchAllObserver receives the fragment, the category and the query to handle the
            // results.
            RestClient.getApiServiceV2().searchAllV1(params.getMap()).doOnError(FragmentErrorConsumer(fragment, 1))
                .onErrorResumeNext(androidx.appcompat.graphics.drawable.d(7))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchAllObserver(fragment, catName, query))
        }

        @JvmStatic
        fun showSearchAllResults(fragment: SearchCourseFragment, studyPackages: ArrayList<StudyPackage>) {
            if (studyPackages.size != 0) {
                if (fragment.showStudyPackages) {
                    val dummy = StudyPackage()
                    dummy.setHeaderType()
                    dummy.setHeaderTitle()
                    dummy.setHeaderImage()
                    studyPackages.add(0, dummy)
                }
                fragment.binding!!.llPackages.visibility = View.VISIBLE
                // The adapter's last argument is the inverse of showStudyPackages, so it is true
                // when the user is subscribed to the stored category.
                fragment.binding!!.rvStudyPackages.setAdapter(StudyPackageAdapter("SearchAll", fragment.activity, studyPackages, !fragment.showStudyPackages))
            } else {
                if (fragment.showStudyPackages) {
                    val dummy = StudyPackage()
                    dummy.setHeaderType()
                    dummy.setHeaderTitle()
                    dummy.setHeaderImage()
                    studyPackages.add(0, dummy)
                    fragment.binding!!.llPackages.visibility = View.VISIBLE
                    val adapter = StudyPackageAdapter("SearchAll", fragment.activity, studyPackages, !fragment.showStudyPackages)
                    fragment.binding!!.rvStudyPackages.adapter = adapter
                    adapter.showEmptyState = true
                } else fragment.binding!!.llPackages.visibility = View.GONE
            }
        }
    }
}
