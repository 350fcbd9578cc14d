/*
 * Drives an explore-courses screen. It builds a view binding by hand, wires adapters and click
 * listeners, and then loads category groups either from the network or from a cached response held
 * by a view model. handleCategoriesResponse spreads those groups over the screen: group 0 feeds
 * the two top cards, groups 1 and 2 feed an expandable list, and group 3 feeds the category grid
 * opened from llContainer3. Clicks on cards and categories call loadDividedSubCategories with the
 * chosen id, and enrollSelectedCourses sends the picked course ids in one request. Most fields are
 * lateinit and are assigned in onCreateView, so no other method may run before it.
 */
package com.valmerix.fragment

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.SignInPromptTask
import com.valmerix.R
import com.valmerix.activity.CourseItemClickListener
import com.valmerix.activity.EnrollFailureTask
import com.valmerix.activity.ExploreAllClickListener
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.LeaveCategoryActivity
import com.valmerix.adapter.CategoryAdapter2
import com.valmerix.adapter.ChildCategoryAdapter
import com.valmerix.adapter.CourseAdapter2
import com.valmerix.adapter.EnrolledCoursesAdapter2
import com.valmerix.adapter.ExpandableCategoryAdapter
import com.valmerix.adapter.ExploreCategoryAdapter
import com.valmerix.adapter.SelectedCoursesAdapter
import com.valmerix.callback.CategorySelectionCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ExpandableCardBinding
import com.valmerix.databinding.PlaceholderRetryBinding
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.CategoryGroup
import com.valmerix.datamodels.CategoryGroupsResponse
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseListItem
import com.valmerix.datamodels.SubCategoryOrCourse
import com.valmerix.home.HomeActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.NonScrollExpandableListView
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList
import java.util.Objects
import retrofit2.Call
import androidx.viewbinding.ViewBindings

/**
 * A single onClick serves every view registered with setOnClickListener(this), and it tells them
 * apart by view id; other views get their own listener classes.
 */
class ExploreCourseFragment : Fragment(), View.OnClickListener {
    lateinit var userCache: UserCacheManager
    lateinit var analytics: FirebaseAnalytics
    lateinit var binding: ExpandableCardBinding
    /**
     * Comes from the "default_selection" argument when that key is present and is true otherwise.
     * When true, onCreateView requests sub-categories for a fixed category and gives the
     * enrolled-courses list a different click listener.
     */
    @JvmField var defaultSelection = true
    /**
     * Set from the "show_all_courses" argument, with false when there are no arguments.
     */
    @JvmField var showAllCourses = false
    /**
     * Shows sectionTwo only when catId and catName from preferences are also usable, as checked at
     * the end of onCreateView.
     */
    @JvmField var showCategoryCourses = false
    @JvmField var isCategorySelected = false
    lateinit var enrolledCoursesAdapter: EnrolledCoursesAdapter2
    lateinit var courseList: ArrayList<Course>
    /** The courses the list shows, as the practice click (MultiListener kind 1) reads them. */
    val courses: ArrayList<Course> get() = courseList
    /**
     * Shared by reference with courseAdapter on recyclerThree, so changes to it appear after that
     * adapter is notified.
     */
    lateinit var enrolledCourses: ArrayList<Course>
    /**
     * Shared with exploreCategoryAdapter, so clearing or filling it and then calling
     * notifyDataSetChanged changes what recyclerFive shows.
     */
    lateinit var mainCategories: ArrayList<Category>
    /**
     * Backs childCategoryAdapter on recyclerTwo and is cleared before each sub-category request,
     * so children of the previous pick are not left on screen.
     */
    lateinit var childCategories: ArrayList<Category>
    /**
     * Collects group 3's categories from each categories response and is the source used to refill
     * expandedCategories whenever the grid is restored.
     */
    lateinit var allCategories: ArrayList<Category>
    /**
     * Joined with commas into one request field by enrollSelectedCourses.
     */
    lateinit var selectedCourseIds: ArrayList<String>
    /**
     * Replaced by a new adapter each time llContainer3 is clicked, and the category listener set
     * up in that click reads it.
     */
    lateinit var categoryAdapter: CategoryAdapter2
    lateinit var exploreCategoryAdapter: ExploreCategoryAdapter
    lateinit var expandableCategoryAdapter: ExpandableCategoryAdapter
    lateinit var childCategoryAdapter: ChildCategoryAdapter
    lateinit var courseAdapter: CourseAdapter2
    @JvmField var currentPage: Int = 1
    /**
     * Sent as "mainCatName" by openJoinCourse and logged as "Cat_Name" with Main_Category_Click,
     * so it should be set before either of those runs.
     */
    @JvmField var mainCategoryName: String? = null
    @JvmField var clickedLink: String? = null
    @JvmField var subCategoryHint: String = ""
    @JvmField var catName: String? = null
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread in onCreateView, so posted tasks run on the UI thread.
     */
    lateinit var delayHandler: Handler
    lateinit var timeoutHandler: Handler
    /**
     * Posted on delayHandler 1.5 seconds after enrollSelectedCourses starts.
     */
    lateinit var hideProgressTask: androidx.room.j
    lateinit var enrollFailureTask: EnrollFailureTask
    lateinit var dismissTask: DismissTask
    /**
     * Posted on timeoutHandler 10 seconds after enrollSelectedCourses starts, whether or not the
     * request has finished by then.
     */
    lateinit var timeoutTask: TimeoutTask
    /**
     * Default shared preferences, read for clicked_link, catName, catId and ISEXPLORE_API_CALL.
     */
    lateinit var preferences: SharedPreferences
    /**
     * Backs enrolledCoursesAdapter on recyclerOne and is emptied when a response has only one
     * category group.
     */
    lateinit var enrolledCourseItems: ArrayList<CourseListItem>
    /**
     * The list given to the CategoryAdapter2 on recyclerFour; it is rebuilt from allCategories
     * rather than kept as its own copy.
     */
    lateinit var expandedCategories: ArrayList<Category>
    /**
     * Starts as "", so the first loadExploreCategories sends an empty country code;
     * handleCategoriesResponse then sets it from the response for later requests.
     */
    @JvmField var countryCode: String? = ""
    @JvmField var firstCategoryId: String? = null
    @JvmField var secondCategoryId: String? = null
    /**
     * Together with entranceExamActive, records which top card was picked last, so that a later
     * categories response can reload that card once its id is known.
     */
    @JvmField var firstCategoryActive = false
    @JvmField var entranceExamActive = false
    @JvmField var catId: String? = null
    @JvmField var isLoadingMore: Boolean = false
    @JvmField var hasMoreCourses: Boolean = true
    /**
     * Starts true, which selects the cached-response path in onCreateView; it becomes false only
     * when the "is_explore_api_call" argument is present and the stored preference reads false.
     */
    @JvmField var isExploreApiCall = true
    @JvmField var isLastPage: Boolean = false
    @JvmField var selectedSubCategoryId: String = ""
    @JvmField var selectedSubCategoryName: String = ""
    @JvmField var selectedCourseId: String = ""
    @JvmField var isScrolled: Boolean = false
    /**
     * Sent as "pageNumber" by loadCoursesPage and starts at 0.
     */
    @JvmField var pageNumber = 0
    /**
     * Sent as "CategoryId" by loadCoursesPage; if it is still null, a null value is added.
     */
    @JvmField var categoryId: String? = null
    @JvmField var categoryName: String? = null
    @JvmField var scrollPosition: Int = 0

    /**
     * Requests one page of courses for categoryId. The request runs on the io scheduler and
     * results are observed on the main thread, so SubcategoryCoursesObserver may touch views.
     * doOnError comes before onErrorResumeNext, so ExploreErrorHandler sees the original error
     * before the stream is replaced by the source that onErrorResumeNext's function returns.
     */
    fun loadCoursesPage() {
        val builder = CommonParams.Builder()
        androidx.activity.result.d.r(userCache, builder, "token", "apiKey", "YOUR_API_KEY")
        builder.add(categoryId, "CategoryId")
        val params = androidx.appcompat.widget.N.b(pageNumber, builder, "pageNumber", builder)
        params.map.toString()
        RestClient.getRxApi().getExploreCourseSubcategoryCourseList_Pagination(
            params.map
        )
            .doOnError(ExploreErrorHandler(this, 0))
            .onErrorResumeNext(androidx.privacysandbox.ads.adservices.java.internal.a(15))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SubcategoryCoursesObserver(this))
    }

    /**
     * The parameter catName shadows the field of the same name, so the extra carries the argument.
     * mainCatName carries whatever the last click or default setup stored.
     */
    fun openJoinCourse(categoryId: String?, catName: String?) {
        val bundle = Bundle()
        bundle.putString("catId", categoryId)
        bundle.putString("catName", catName)
        bundle.putString("mainCatName", mainCategoryName)
        val intent = Intent(activity, JoinNewCourseActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Lays out a categories response and returns early when the groups, group 0 or group 0's
     * categories are null or empty. With four groups: group 0 fills the two top labels, group 3
     * fills labelFive and the category grid, and groups 1 and 2 go into the expandable list. With
     * exactly one group, the expandable list is hidden and group 0's categories fill the
     * two-column recyclerFive grid instead.
     */
    fun handleCategoriesResponse(typesBean: CategoryGroupsResponse?) {
        if (typesBean == null || typesBean.groups == null) return
        val allList = typesBean.groups
        if (allList.isEmpty() || allList[0] == null || allList[0].categories == null || allList[0].categories.isEmpty()) return
        // Group 0's categories are copied into a new list, so later changes to the response do not
        // change entranceExamList.
        val entranceExamList = ArrayList(allList[0].categories)
        val classList = ArrayList(typesBean.groups)
        // Stored so that later loadExploreCategories and loadDividedSubCategories calls send the
        // server's country code.
        countryCode = typesBean.countryCode
        if (entranceExamList.isNotEmpty()){
            // Group 0's first category goes to labelFour and firstCategoryId, and its second goes
            // to labelThree and secondCategoryId when a second entry is present.
            binding.labelFour.text = entranceExamList[0].name
            firstCategoryId = entranceExamList[0].id
            if (entranceExamList.size > 1) {
                binding.labelThree.text = entranceExamList[1].name
                secondCategoryId = entranceExamList[1].id
            }
            // Once the ids are known, a card picked before the response arrived is loaded; if
            // neither flag is set, nothing is requested here.
            if (firstCategoryActive){
                loadFirstCategory()
            }else if (entranceExamActive){
                loadEntranceExams()
            }
        }
        if (classList.size > 3) {
            // The arguments place HTML tags around group 3's title and subtitle, with the title
            // bold and the subtitle smaller on the next line, for display in labelFive.
            androidx.appcompat.widget.N.j(
                CommonUtil.Companion,
                android.support.v4.media.session.h.b(
                    "<b>", classList[3].title,
                    "</b><br><small><small>", classList[3].subtitle, "</small></small>"
                ),
                binding.labelFive
            )
            // expandedCategories is emptied and refilled from allCategories, so the llContainer3
            // grid shows group 3's categories.
            expandedCategories.clear()
            if (classList[3].categories.size > 0) {
                allCategories.addAll(classList[3].categories)
            }
            expandedCategories.addAll(allCategories)
        }
        // requireContext throws when the fragment is not attached, so this block is skipped if the
        // response arrives after the fragment has left its activity.
        if (isAdded) {
            if (classList.size > 1) {
                // Holds whichever of groups 1 and 2 exist. Three groups give [group 1, group 2],
                // and two groups give [group 1] only.
                val entranceExams = ArrayList<CategoryGroup>()
                if (classList.size > 1) entranceExams.add(classList[1])
                if (classList.size > 2) entranceExams.add(classList[2])
                expandableCategoryAdapter = ExpandableCategoryAdapter(
                    entranceExams,
                    requireContext(),
                    EntranceExamClickListener(this)
                )
                binding.expandableTwo.visibility = View.VISIBLE
                (binding.expandableTwo as ExpandableListView).setOnGroupClickListener(GroupClickListener())
                (binding.expandableTwo as ExpandableListView).setAdapter(expandableCategoryAdapter)
                // Every group is expanded after the adapter is set, because expandGroup works on
                // the adapter's groups; the list then opens fully expanded.
                for (i in 0 until expandableCategoryAdapter.groupCount) (binding.expandableTwo as ExpandableListView).expandGroup(
                    i
                )
            } else {
                // Reached only with a single group: the enrolled list and the scroll area are
                // cleared and hidden, and recyclerFive shows the main categories as a two-column
                // grid.
                binding.expandableTwo.visibility = View.GONE
                val mainCategoryList = classList[0].categories
                if(mainCategoryList.size == 0) return
                mainCategories.clear()
                mainCategories.addAll(mainCategoryList)
                courseList.clear()
                enrolledCourseItems.clear()
                binding.scrollView.visibility = View.GONE
                enrolledCoursesAdapter.notifyDataSetChanged()
                binding.recyclerFive.layoutManager = GridLayoutManager(activity, 2)
                androidx.concurrent.futures.a.m(binding.recyclerFive)
                // -1 is the same starting selection the other adapters in this screen are given.
                exploreCategoryAdapter.selectedPosition = -1
                exploreCategoryAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Requests the category groups with the current countryCode. Results reach
     * ExploreCategoriesObserver on the main thread, and doOnError runs CategoriesErrorHandler
     * before onErrorResumeNext replaces the failed stream.
     */
    fun loadExploreCategories() {
        val builder = CommonParams.Builder()
        androidx.activity.result.d.r(userCache, builder, "token", "apiKey", "YOUR_API_KEY")
        val params = androidx.concurrent.futures.a.f(builder, "countryCode", countryCode, builder)
        RestClient.getRxApi().getExploreScreenCategories(
            params.map
        )
            .doOnError(CategoriesErrorHandler(this, 0))
            .onErrorResumeNext(androidx.compose.foundation.layout.K(7))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ExploreCategoriesObserver(this))
    }

    /**
     * A null id is sent as an empty MainCategoryId. The request is a Retrofit enqueue, so the call
     * does not block; the params' string form is passed to DividedSubCategoriesCallback together
     * with the response.
     */
    fun loadDividedSubCategories(excludeCategory:String?) {
        val builder = CommonParams.Builder()
        androidx.activity.result.d.r(userCache, builder, "token", "apiKey", "YOUR_API_KEY")
        builder.add(excludeCategory ?: "", "MainCategoryId")
        val params = androidx.concurrent.futures.a.f(builder, "countryCode", countryCode, builder)
        RestClient.getApi().getDividedSubCategoriesList(params.map)
            .enqueue(DividedSubCategoriesCallback(this, activity, params.toString()))
    }

    /**
     * Shows the progress dialog, then sends all selected ids as one field; for example ["12","40"]
     * is sent as "12,40", and an empty list is sent as "". Both delayed tasks are posted before
     * the request is enqueued and run on fixed timers, 1.5 s and 10 s, rather than waiting for the
     * response. onDestroy also dismisses the dialog.
     */
    fun enrollSelectedCourses(loadingMessage:String) {
        ProgressDialogHelper.show(requireActivity(), loadingMessage)

        val builder = CommonParams.Builder()
        androidx.activity.result.d.r(userCache, builder, "token", "apiKey", "YOUR_API_KEY")
        builder.add(TextUtils.join(",", selectedCourseIds), "CourseIdListCommaSeprated")
        val params = CommonParams(builder)
        delayHandler.postDelayed(hideProgressTask, 1500L)
        timeoutHandler.postDelayed(timeoutTask, 10000L)
        RestClient.getApi().enrollMultipleCourses(params.map)
            .enqueue(EnrollCoursesCallback(this, activity, params.toString()))
    }

    /**
     * The checks are separate ifs rather than else-ifs; since each branch tests a different id, at
     * most one runs per click.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.tvProceed) {
            analytics.logEvent("Join_Multiple_Course_Click", null)
            // Without a stored token, no enrollment request is made and SignInPromptTask runs
            // after 2 seconds instead.
            if (TextUtils.isEmpty(userCache.token)) {
                delayHandler.postDelayed(SignInPromptTask(this, 3), 2000L)
            } else enrollSelectedCourses("Setting up your courses...")
        }

        // Loads the second category id from group 0. The flags are set so that a later categories
        // response reloads this card, and the grid in recyclerFour is hidden.
        if (view.id == R.id.cvContainer1) {
            mainCategoryName = "Entrance Exams"
            entranceExamActive = true
            firstCategoryActive = false
            binding.dividerThree.visibility = View.GONE
            binding.recyclerFour.visibility = View.GONE
            loadEntranceExams()
        }

        // Loads the first category id from group 0 and sets the flags the other way from
        // cvContainer1.
        if (view.id == R.id.cvContainer2) {
            mainCategoryName = "Class 1 - Class 12"
            binding.dividerThree.visibility = View.VISIBLE
            binding.recyclerFour.visibility = View.GONE
            entranceExamActive = false
            firstCategoryActive = true
            loadFirstCategory()
        }

        // Opens group 3's categories as a two-column grid in recyclerFour. mainCategories is
        // cleared so the recyclerFive grid empties, and a new CategoryAdapter2 is built over
        // expandedCategories.
        if (view.id == R.id.llContainer3) {
            binding.scrollView.visibility = View.VISIBLE
            binding.dividerThree.visibility = View.VISIBLE
            mainCategories.clear()
            exploreCategoryAdapter.notifyDataSetChanged()
            binding.recyclerFour.visibility = View.VISIBLE
            binding.recyclerFour.layoutManager = GridLayoutManager(activity, 2)
            val categories = expandedCategories
            val layoutManager = binding.recyclerFour.layoutManager
            val context = requireContext()
            // Behaves differently depending on the current layout manager. While recyclerFour is a
            // grid, no category has been picked yet; once it is a horizontal row, the user is
            // switching between categories.
            val listener = object : CategorySelectionCallback {
                override fun onCategorySelected(
                    categoryId: String,
                    position: Int,
                    catName: String?, categoryName:String?
                ) {
                    if (binding.recyclerFour.layoutManager is GridLayoutManager) {
                        // An id of "-1" restores the full grid. Any other id turns the grid into a
                        // horizontal row scrolled to the picked position and requests that
                        // category's sub-categories.
                        if (!categoryId.equals("-1", ignoreCase = true)) {
                            mainCategoryName = catName
                            val manager = LinearLayoutManager(requireContext())
                            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the categories
                            // show as a single scrolling row.
                            manager.setOrientation(0)
                            binding.recyclerFour.layoutManager = manager
                            binding.recyclerFour.scrollToPosition(position)
                            childCategories.clear()
                            childCategoryAdapter.notifyDataSetChanged()
                            binding.recyclerFour.visibility = View.GONE
                            loadDividedSubCategories(categoryId)
                            // In the grid path, isLoading becomes false on a pick and true when
                            // "-1" restores the grid; the row path below leaves it unchanged.
                            categoryAdapter.isLoading = false
                            categoryAdapter.selectedPosition = position
                            categoryAdapter.notifyDataSetChanged()
                            val bundle = Bundle()
                            bundle.putString("Cat_Name", mainCategoryName)
                            // Main_Category_Click is logged only for the first pick from the grid,
                            // not for later picks from the row.
                            analytics.logEvent("Main_Category_Click", bundle)
                        } else {
                            binding.recyclerFour.layoutManager = GridLayoutManager(requireContext(), 2)
                            expandedCategories.clear()
                            expandedCategories.addAll(allCategories)
                            categoryAdapter.isLoading = true
                            categoryAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // Children of the previous pick are cleared before the new request, and
                        // only when there are any.
                        if (childCategories.size != 0) {
                            childCategories.clear()
                            childCategoryAdapter.notifyDataSetChanged()
                        }
                        if (!categoryId.equals("-1", ignoreCase = true)) {
                            mainCategoryName = catName
                            val manager = LinearLayoutManager(requireContext())
                            manager.setOrientation(0)
                            binding.recyclerFour.layoutManager = manager
                            binding.recyclerFour.scrollToPosition(position)
                            loadDividedSubCategories(categoryId)
                            categoryAdapter.selectedPosition = position
                            categoryAdapter.notifyDataSetChanged()
                        } else {
                            binding.recyclerFour.layoutManager = GridLayoutManager(
                                requireContext(), 2
                            )
                            expandedCategories.clear()
                            expandedCategories.addAll(allCategories)
                            categoryAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // A fresh adapter starts with no selection and isLoading true. The layoutManager
            // passed in is the two-column grid set just above.
            val adapter = CategoryAdapter2()
            adapter.isLoading = true
            adapter.listener = listener
            adapter.selectedPosition = -1
            adapter.categories = categories
            adapter.layoutManager = layoutManager
            adapter.context = context
            categoryAdapter = adapter
            binding.recyclerFour.adapter = adapter
            binding.dividerOne.visibility = View.VISIBLE
        }

        if (view.id == R.id.btnViewCourses) {
            val mainIntent = Intent(activity, HomeActivity::class.java)
            mainIntent.putExtra("tab_index", 0)
            mainIntent.putExtra("analysis", true)
            // FLAG_ACTIVITY_REORDER_TO_FRONT is set only when REORDER_TASKS is granted; otherwise
            // the intent is sent with no flags.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED){
                mainIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            startActivity(mainIntent)
            // The host activity finishes after HomeActivity starts on tab 0 with the "analysis"
            // extra, so back does not return here.
            requireActivity().finish()
        }

        if (view.id == R.id.tvJoinLeave) {
            startActivity(Intent(activity, LeaveCategoryActivity::class.java))
        }
    }

    /**
     * Clears the child list, then requests sub-categories for firstCategoryId and logs the click
     * under the current mainCategoryName. It differs from loadEntranceExams only in which id it
     * sends.
     */
    fun loadFirstCategory() {
        childCategories.clear()
        childCategoryAdapter.notifyDataSetChanged()
        binding.scrollView.visibility = View.VISIBLE
        loadDividedSubCategories(firstCategoryId)
        binding.dividerOne.visibility = View.VISIBLE
        val bundle = Bundle()
        bundle.putString("Cat_Name", mainCategoryName)
        analytics.logEvent("Main_Category_Click", bundle)
    }

    /**
     * Uses secondCategoryId. If group 0 had just one category, that id is still null and is sent
     * as an empty MainCategoryId.
     */
    fun loadEntranceExams() {
        childCategories.clear()
        childCategoryAdapter.notifyDataSetChanged()
        binding.scrollView.visibility = View.VISIBLE
        loadDividedSubCategories(secondCategoryId)
        binding.dividerOne.visibility = View.VISIBLE
        val bundle = Bundle()
        bundle.putString("Cat_Name", mainCategoryName)
        analytics.logEvent("Main_Category_Click", bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null root means any layout_ attributes on the root element are not
        // applied.
        val view = layoutInflater.inflate(R.layout.fragment_explore_course, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        @Suppress("UNCHECKED_CAST")
        fun <V : View> findRequired(id: Int): V =
            ViewBindings.findChildViewById<View>(view, id) as V?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val btnViewCourses: Button = findRequired(R.id.btnViewCourses)
        val cvAddExam: CardView = findRequired(R.id.cvAddExam)
        val cvContainer1: CardView = findRequired(R.id.cvContainer1)
        val cvContainer2: CardView = findRequired(R.id.cvContainer2)
        val cvExploreAllCourses: CardView = findRequired(R.id.cvExploreAllCourses)
        // Lookups whose results are not kept still make view creation fail at once if that view is
        // absent from the layout.
        findRequired<CardView>(R.id.cvJoinLeave)
        val elvEntranceExams1: NonScrollExpandableListView = findRequired(R.id.elvEntranceExams1)
        val elvEntranceExams2: NonScrollExpandableListView = findRequired(R.id.elvEntranceExams2)
        val ivAddExam: ImageView = findRequired(R.id.ivAddExam)
        val ivClose: ImageView = findRequired(R.id.ivClose)
        val ivIconImage3: ImageView = findRequired(R.id.ivIconImage3)
        val ivSearch: ImageView = findRequired(R.id.ivSearch)
        val llContainer3: LinearLayout = findRequired(R.id.llContainer3)
        val llEmptyView: LinearLayout = findRequired(R.id.llEmptyView)
        findRequired<LinearLayout>(R.id.llOr)
        findRequired<LinearLayout>(R.id.llRandom)
        val mScroll: NestedScrollView = findRequired(R.id.mScroll)
        val mScroll2: NestedScrollView = findRequired(R.id.mScroll2)
        PlaceholderRetryBinding.bind(findRequired(R.id.placeholder))
        val progressbarsmallnew: ProgressBar = findRequired(R.id.progressbarsmallnew)
        val rvCategoryCourses: RecyclerView = findRequired(R.id.rvCategoryCourses)
        val rvChildCategories: RecyclerView = findRequired(R.id.rvChildCategories)
        val rvEnrolledCourses: RecyclerView = findRequired(R.id.rvEnrolledCourses)
        val rvMainCategories: RecyclerView = findRequired(R.id.rvMainCategories)
        val rvSubCategories: RecyclerView = findRequired(R.id.rvSubCategories)
        val separator: View = findRequired(R.id.separator)
        findRequired<RelativeLayout>(R.id.toolbar)
        val tvAddExam: TextView = findRequired(R.id.tvAddExam)
        val tvAddExamTitle: TextView = findRequired(R.id.tvAddExamTitle)
        findRequired<TextView>(R.id.tvArrange)
        val tvCategory1: TextView = findRequired(R.id.tvCategory1)
        val tvCategory2: TextView = findRequired(R.id.tvCategory2)
        val tvCategoryName3: TextView = findRequired(R.id.tvCategoryName3)
        findRequired<TextView>(R.id.tvCategorySubText3)
        findRequired<EditText>(R.id.tvEmptyView)
        val tvEnrollHeader: TextView = findRequired(R.id.tvEnrollHeader)
        val tvExploreAllCourses: TextView = findRequired(R.id.tvExploreAllCourses)
        findRequired<TextView>(R.id.tvExploreOtherCourses)
        val tvJoinLeave: TextView = findRequired(R.id.tvJoinLeave)
        val tvProceed: TextView = findRequired(R.id.tvProceed)
        val tvWelcomeBack: TextView = findRequired(R.id.tvWelcomeBack)
        val view2: View = findRequired(R.id.view2)
        // The layout's root must be a RelativeLayout, or this cast throws.
        binding = ExpandableCardBinding(
            view as RelativeLayout,
            btnViewCourses, cvAddExam, cvContainer1, cvContainer2, cvExploreAllCourses,
            elvEntranceExams1, elvEntranceExams2, ivAddExam, ivClose, ivIconImage3,
            ivSearch, llContainer3, llEmptyView, mScroll, mScroll2,
            progressbarsmallnew, rvCategoryCourses, rvChildCategories, rvEnrolledCourses, rvMainCategories,
            rvSubCategories, separator, tvAddExam, tvAddExamTitle, tvCategory1,
            tvCategory2, tvCategoryName3, tvEnrollHeader, tvExploreAllCourses, tvJoinLeave,
            tvProceed, tvWelcomeBack, view2
        )
        if (activity != null) {
            analytics = FirebaseAnalytics.getInstance(requireActivity())
            preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        }
        clickedLink = preferences.getString("clicked_link", "")
        delayHandler = Handler()
        timeoutHandler = Handler()
        enrolledCourseItems = ArrayList()
        expandedCategories = ArrayList()
        hideProgressTask = androidx.room.j(this, 2)
        enrollFailureTask = EnrollFailureTask(this, 1)
        dismissTask = DismissTask(this)
        timeoutTask = TimeoutTask(this, 1)
        userCache = UserCacheManager(activity)
        // Without arguments, showAllCourses and showCategoryCourses stay false.
        if (arguments != null) {
            showAllCourses = arguments!!.getBoolean("show_all_courses", false)
            arguments!!.getBoolean("category_notification", true)
            showCategoryCourses = arguments!!.getBoolean("show_category_courses", false)
        }
        if (arguments != null && arguments!!.containsKey("default_selection")) {
            defaultSelection = arguments!!.getBoolean("default_selection", false)
        } else defaultSelection = true
        // Both default to "0", which the sectionTwo check at the end treats as no category.
        catName = preferences.getString("catName", "0")
        catId = preferences.getString("catId", "0")
        // Categories come from the API only once, when asked for; otherwise the cached response is used
        if (arguments != null && arguments!!.containsKey("is_explore_api_call")) {
            // With the argument present and no stored value, the read gives false and categories
            // load from the network. When the argument is absent, the field keeps its initial true
            // and the cached path below runs.
            isExploreApiCall = preferences.getBoolean("ISEXPLORE_API_CALL", false)
            if (!isExploreApiCall) {
                androidx.activity.b.k(preferences, "ISEXPLORE_API_CALL", true)
            }
        }
        binding.cardOne.setOnClickListener(AddExamClickListener())
        if (!isExploreApiCall) {
            loadExploreCategories()
        } else {
            userCache.token
            // The view model is scoped to this fragment, and observing with viewLifecycleOwner
            // stops delivery once the view is destroyed.
            val model = ViewModelProvider(this)[DiscussTabViewModel::class.java]
            model.fetchCachedResponse("ExploreScreenCategories")
            model.cachedResponse.observe(viewLifecycleOwner, ExploreCategoriesLiveObserver(this, model))
        }
        // The category responses above reach the main thread only after this method returns, so
        // these lists exist by the time handleCategoriesResponse uses them.
        courseList = ArrayList()
        selectedCourseIds = ArrayList()
        enrolledCourses = ArrayList()
        mainCategories = ArrayList()
        childCategories = ArrayList()
        allCategories = ArrayList()
        // Given mainCategories by reference, so the handleCategoriesResponse and llContainer3
        // branches change this adapter through that list.
        exploreCategoryAdapter = ExploreCategoryAdapter(mainCategories, requireContext(), androidx.transition.k(this))
        binding.recyclerFive.adapter = exploreCategoryAdapter
        binding.recyclerTwo.layoutManager
        // Uses childCategories by reference, which is why each sub-category load clears that list
        // and notifies this adapter.
        val childAdapter = ChildCategoryAdapter()
        childAdapter.categories = childCategories
        childAdapter.selectedPosition = -1
        childAdapter.context = requireContext()
        childAdapter.listener = com.payu.india.Payu.a(this)
        childCategoryAdapter = childAdapter
        binding.recyclerTwo.adapter = childCategoryAdapter
        binding.recyclerOne.isNestedScrollingEnabled = false
        binding.recyclerOne.layoutManager = LinearLayoutManager(activity)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Built vertical and then set to orientation 0, which is HORIZONTAL, so recyclerThree
        // scrolls sideways.
        layoutManager.setOrientation(0)
        binding.recyclerThree.layoutManager = layoutManager
        courseAdapter = CourseAdapter2(
            enrolledCourses,
            androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.d(this)
        )
        binding.recyclerThree.adapter = courseAdapter
        binding.dividerFour.setOnClickListener(this)
        if (Objects.equals(CommonUtil.getThemeMode(requireActivity()), "dark_mode_yes")) {
            binding.labelThree.setBackgroundResource(R.drawable.gray_light_border_with_white_black_8dp)
            binding.labelFour.setBackgroundResource(R.drawable.gray_light_border_with_white_black_8dp)
        }
        binding.cardTwo.setOnClickListener(this)
        binding.cardThree.setOnClickListener(this)
        binding.sectionOne.setOnClickListener(this)
        binding.dividerOne.setOnClickListener(this)
        binding.dividerSix.setOnClickListener(this)
        binding.actionView.setOnClickListener(this)
        (binding.extraThree as TextView).setOnClickListener(this)

        binding.labelOne.setOnClickListener(ExploreHeaderClickListener(this))

        // A catName containing "Class" or "class" shows the change-class text; any other non-empty
        // value, including the default "0", shows the change-exam text; empty shows the add-exam
        // text.
        if (!TextUtils.isEmpty(catName)) {
            if (catName!!.contains("Class") || catName!!.contains("class")) (binding.extraThree as TextView).text =
                getString(R.string.change_your_class) else (binding.extraThree as TextView).text =
                getString(R.string.change_your_exam)
        } else {
            (binding.extraThree as TextView).text = getString(R.string.change_add_exam)
        }
        // With the default selection, the screen asks for the sub-categories or courses of a fixed
        // CategoryId and sets mainCategoryName to match cvContainer1.
        if (defaultSelection) {
            binding.scrollView.visibility = View.VISIBLE
            enrolledCoursesAdapter = EnrolledCoursesAdapter2(activity, enrolledCourseItems,
                androidx.fragment.app.b0(this, 2)
            )
            binding.recyclerOne.adapter = enrolledCoursesAdapter
            mainCategoryName = "Entrance Exams"
            val builder = CommonParams.Builder()
            androidx.activity.result.d.r(userCache, builder, "token", "apiKey", "YOUR_API_KEY")
            val params: CommonParams = androidx.concurrent.futures.a.f(builder, "CategoryId", "77", builder)
            val call: Call<ArrayList<SubCategoryOrCourse>> = RestClient.getApi().getSubCategoriesOrCoursesList(params.map)
            call.enqueue(SubCategoriesCallback(this, activity, params.toString()))
            subCategoryHint = getString(R.string.select_a_sub_category)
        } else {
            binding.dividerOne.visibility = View.VISIBLE
            enrolledCoursesAdapter = EnrolledCoursesAdapter2(
                activity,
                enrolledCourseItems,
                CourseItemClickListener(this, 1)
            )
            binding.recyclerOne.adapter = enrolledCoursesAdapter
        }
        // Shows sectionTwo only with the argument flag set and both catId and catName non-empty
        // and not "0", case-insensitively. For example, catId "0" hides the section.
        if (showCategoryCourses && !TextUtils.isEmpty(catId) && catId != null && !catId.equals(
                "0",
                ignoreCase = true
            ) && !TextUtils.isEmpty(catName) && !catName.equals(
                "0",
                ignoreCase = true
            )
        ) {
            binding.sectionTwo.visibility = View.VISIBLE
            androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.o(
                StringBuilder().append(getString(R.string.view_of)).append(" "),
                catName,
                binding.dividerFive as TextView
            )
            binding.sectionTwo.setOnClickListener(ExploreAllClickListener(this, 8))
        } else {
            binding.sectionTwo.visibility = View.GONE
        }
        // A one-element array gives ExploreScrollListener a mutable holder it can update between
        // scroll callbacks.
        val lastScrollPositionFirstSection = intArrayOf(0)
        binding.scrollView.setOnScrollChangeListener(ExploreScrollListener(this, lastScrollPositionFirstSection))
        return binding.rootLayout
    }

    /**
     * Dismisses any dialog left by enrollSelectedCourses and resets SelectedCoursesAdapter's count
     * to 0, since that count is held outside this fragment.
     */
    override fun onDestroy() {
        ProgressDialogHelper.dismiss()
        SelectedCoursesAdapter.setSelectedCount(0)

        super.onDestroy()
    }

    /**
     * Makes the root view focusable in touch mode and requests focus so it can receive key events
     * for BackKeyListener; nothing is set when there is no view.
     */
    override fun onResume() {
        super.onResume()
        if (view == null) return
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(BackKeyListener(this))
    }

    override fun onStart() {
        super.onStart()
    }
}
