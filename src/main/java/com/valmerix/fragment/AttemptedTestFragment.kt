/*
 * Shows the user's attempted tests in a list that loads one page at a time through RestClient.
 * Around that list it offers sort headers, a view-more toggle, a tab that switches to courses read
 * from preferences, and bottom sheets for a single test and for picking a practice course.
 * onCreateView builds the binding, reads the user, subscription and callerSource, wires the
 * adapter and its click, sort and scroll handlers, then requests page 0. onStart attaches the card
 * click handlers, so the view must exist before it runs. loadAttemptedTests is the only path that
 * adds rows to tests: the scroll listener, the view-more toggle, the try-again link and onResume
 * set pageNumber and then call it, while isLoading and hasMorePages decide when scrolling may ask
 * again. The tests list is handed to AttemptedTestAdapter once and afterwards changed only in
 * place, by loads, sorts and reversals, with the adapter's visibleCount set alongside.
 */
package com.valmerix.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.activity.MarkedForReviewActivity
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.UnAttemptedTestActivity
import com.valmerix.adapter.AttemptedTestAdapter
import com.valmerix.adapter.ChapterListAdapter
import com.valmerix.adapter.CourseAdapter3
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.AttemptAgainDialogBinding
import com.valmerix.databinding.DialogContentBinding
import com.valmerix.databinding.FragmentAttemptedTestBinding
import com.valmerix.databinding.PaymentOptionsBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.DiscusQuestionsActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.stream.Collectors

/**
 * Created through newInstance, which stores calledFrom in the arguments, and onCreateView reads
 * that value into callerSource. Most fields below are filled while the view is built, so methods
 * that dereference them with !! need onCreateView to have run first. They also need onAttach to
 * have set context.
 */
class AttemptedTestFragment() : Fragment() {
    /**
     * Built again in each onCreateView over the fresh tests list. Loads, sorts and the view-more
     * toggle set its visibleCount and notify it of changes.
     */
    private var testAdapter: AttemptedTestAdapter? = null
    /**
     * Looked up by the same id as binding.mRecyclerView, so both references point at the one list
     * view.
     */
    private var testRecyclerView: RecyclerView? = null
    /**
     * Null from onDestroyView until the next onCreateView builds a new tree. The network callbacks
     * check it before touching views, because a response can arrive after the view is gone.
     */
    private var binding: FragmentAttemptedTestBinding? = null
    /**
     * Copied from isNextPage on each non-null response. While it is true, scrolling near the end
     * and the view-more toggle request the next page. Once it is false, the toggle switches to its
     * collapse label instead.
     */
    private var hasMorePages = true
    /**
     * True from just before a request is subscribed until onComplete or onError runs. The scroll
     * listener asks for no further page while it is set, and onNext does not reset it.
     */
    private var isLoading = false
    private var preferences: SharedPreferences? = null
    /**
     * Holds every loaded test across pages, in the order the last load, sort or reversal left it.
     * onCreateView replaces it with an empty list before handing it to the adapter. After that it
     * is only cleared, appended to, sorted or reversed in place, so the positions that row clicks
     * report index straight into it.
     */
    private var tests = ArrayList<Test>()
    /**
     * Set in onAttach and not cleared anywhere in this class. It is read with !! by the analytics
     * calls, the detail sheet and the practice sheet listener.
     */
    private var context: Context? = null
    /**
     * Found in onCreateView and hidden on every response. Nothing in this class makes it visible.
     */
    private var placeholderLayout: RelativeLayout? = null
    private var placeholderImage: ImageView? = null
    private var progressWheel: ProgressWheel? = null
    private var userCacheManager: UserCacheManager? = null
    private var testsList = ArrayList<Any?>()
    private var subTitlesIndices = ArrayList<Int>()
    /**
     * The llHeader row. Each loadAttemptedTests call hides it before making its request.
     */
    private var headerLayout: LinearLayout? = null
    /**
     * Zero-based number of the page to request. It is set to 0 for a fresh list and raised by one
     * by the scroll listener and by the view-more toggle. onError moves it back by one when a
     * later page fails.
     */
    private var pageNumber = 0
    /**
     * Decided only when page 0 returns: true when that page brought more than 7 tests. The scroll
     * listener and the attempted tab read it to decide whether the view-more link may appear
     * again.
     */
    private var isViewMoreShown = false
    /**
     * Read from the calledFrom argument, and 0 when no arguments exist. It picks what a row click
     * does: 0 and 1 open the detail sheet, 3 navigates to the discussion screen, and any other
     * value does nothing. It also controls the heading, the label and tab visibility, and which
     * cards a response leaves visible.
     */
    private var callerSource = 0
    private var dateSortView: TextView? = null
    private var scoreSortView: TextView? = null
    private var rankSortView: TextView? = null
    /**
     * One direction flag per sort header. Each starts false, so the first click on a header sorts
     * with its comparator and the next click reverses. Clicking another header leaves these flags
     * as they are.
     */
    private var isDateSortAscending = false
    private var isScoreSortAscending = false
    private var isRankSortAscending = false
    /**
     * Tapping this card opens UnAttemptedTestActivity.
     */
    private var retryCard: CardView? = null
    /**
     * Read once from userCacheManager while a new view is built. It hides the unlock card and
     * shows the tabs for subscribers, keeps the free tag and the free-attempt bar hidden, and
     * strips the drawables from the attempt-again action.
     */
    private var isSubscribed = false
    var pendingCount: Int = 0
    /**
     * Taken from getActivity() in onCreateView. The unattempted-tests card checks it before
     * opening that screen.
     */
    private var activity: FragmentActivity? = null
    /**
     * Created in onCreateView. loadAttemptedTests and the tab clicks dereference it with !!, so
     * they need the view to have been built.
     */
    private var analytics: FirebaseAnalytics? = null
    /**
     * Adapter for lvCourses, built in onCreateView from the filtered enrolledCourses.
     */
    private var courseAdapter: CourseAdapter3? = null
    /**
     * Parsed in onCreateView from the unattemptedTestCourses preference string, and null when that
     * preference is absent. Both the unattempted tab and the practice sheet show it after passing
     * it through filterCourses.
     */
    private var enrolledCourses: ArrayList<Course?>? = null
    /**
     * Time of the last course tap in the practice sheet, on the SystemClock.elapsedRealtime scale.
     * PracticeCourseClickCallback compares each new tap against it and then overwrites it.
     */
    private var lastClickTime: Long = 0

    /**
     * Stays true while the toggle keeps loading more pages. It becomes false only when an
     * expansion happens with hasMorePages already false, and it turns true again on collapse.
     */
    private var isCollapsed = true // Track expand/collapse state
    private var hasExpandedOnce = false // Track if we have expanded before

    /**
     * These lateinit views and the chapter map are assigned each time PracticeSheetClickListener
     * opens the practice sheet. Reading any of them before the first opening throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var enrolledCoursesRecyclerView: RecyclerView
    private lateinit var chapterRecyclerView: RecyclerView
    private lateinit var practiceTitle: TextView
    private lateinit var testsByChapter: java.util.HashMap<String?, ArrayList<Test?>>
    /**
     * Replaced with a new empty list on each opening of the practice sheet, and passed to
     * ChapterListAdapter together with testsByChapter.
     */
    private var chapterList = ArrayList<String?>()

    // The names the merged dispatcher's attempted-test branch (GroupChatScrollListener) reads
    val testList: ArrayList<Test> get() = tests
    /**
     * Returns the subscription flag as it was read when the view was last built.
     */
    val hideAttemptIcon: Boolean get() = isSubscribed
    /**
     * Null until onCreateView has created the analytics instance.
     */
    val firebaseAnalytics: FirebaseAnalytics? get() = analytics

    /**
     * Requests page pageNumber from the server and merges the result into tests. Page 0 replaces
     * the list and any other page appends to it. It needs the fields onCreateView sets:
     * headerLayout, binding, userCacheManager, analytics and progressWheel. Results arrive on the
     * main thread, and isLoading is cleared when the request completes or fails, which lets the
     * scroll listener ask again.
     */
    fun loadAttemptedTests() {
        headerLayout!!.visibility = View.GONE

        // With no rows yet, the shimmer stands in for the list until the first response arrives.
        // Once rows exist, later pages load without hiding them.
        if (tests.size == 0) {
            binding!!.lrShimmerLayout.visibility = View.VISIBLE
            binding!!.rlContent.visibility = View.GONE

            // For callerSource 3 the label keeps its current state while the first page loads.
            if(callerSource != 3){
                binding!!.tvAttempTestTv.visibility = View.GONE
            }
        }

        // Each call sends two analytics events: this plain one through a fresh instance, and the
        // bundle event below through the stored instance.
        FirebaseAnalytics.getInstance(context!!).logEvent("apiCallForAttemptedTest", null)
        // Each add pairs a value with a parameter name. The map sent to getAttemptedTest carries
        // apiKey, UserId, page and token.
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager!!.userId, "UserId")
        builder.add(pageNumber, "page")
        builder.add(userCacheManager!!.token, "token")
        val params = CommonParams(builder)
        // Kept so onError can tell whether pageNumber still points at this request or has moved on
        // since.
        val requestedPage = pageNumber
        // Set before subscribing, so a scroll event during the request cannot start a second one
        // for the next page.
        isLoading = true
        val bundle = Bundle()
        bundle.putString("apiname", "apiCallForAttemptedTest")
        // Only the requested page is logged to analytics, on every call.
        bundle.putString("params", "page=$pageNumber")
        analytics!!.logEvent("AttemptedTestFragment", bundle)
        // When the request fails, doOnError hides the shimmer and logs Er_atmptTest. The error
        // then reaches onError below, which stops the progress views and moves pageNumber back
        // to the page before the failed one. tests and hasMorePages keep their current values,
        // and the screen keeps whatever it already showed.
        RestClient.getApiInterface().getAttemptedTest(params.getMap()).doOnError {
            // The isAdded and binding checks are needed because the error can arrive after the
            // fragment has left or its view was destroyed.
            if (isAdded && binding != null) {
                binding!!.lrShimmerLayout.visibility =
                    View.GONE
            }
            // Er_atmptTest is logged whether or not the view still exists.
            analytics!!.logEvent("Er_atmptTest", null)
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                // The Disposable is not stored, so nothing here cancels the request when the view
                // goes away. The callbacks rely on their binding and isAdded checks instead.
                override fun onSubscribe(d: Disposable) {
                }

                // Runs on the main thread because of observeOn. The cast expects the API to
                // deliver a CommonResponse. A null response changes only the progress and
                // placeholder views.
                override fun onNext(response: Any) {
                    val commonResponse = response as CommonResponse?
                    if (binding == null) return
                    // Every response that reaches this point, even one with no tests, ends the
                    // loading state. The spinners, shimmer and placeholder are hidden and the
                    // content area is shown.
                    progressWheel!!.stopSpinning()
                    binding!!.lrShimmerLayout.visibility = View.GONE
                    binding!!.rlContent.visibility = View.VISIBLE
                    binding!!.progressbarsmallnew.visibility = View.GONE
                    progressWheel!!.setVisibility(View.GONE)
                    placeholderLayout!!.visibility = View.GONE
                    if (commonResponse != null) {
                        binding!!.lrHeading.visibility = View.VISIBLE
                        // The no-data view is hidden for every non-null response, including one
                        // whose test array is empty.
                        binding!!.nodataView.root.visibility = View.GONE
                        binding!!.cvOtherOptions.visibility = View.VISIBLE


                        // Taken from isNextPage before the isAdded check, so it updates even when
                        // the list below does not.
                        hasMorePages = commonResponse.isNextPage
                        // The isAdded check stops the list update once the fragment is detached.
                        // The views above it have already been changed through binding by then,
                        // and binding is cleared only when the view is destroyed.
                        if (commonResponse.test != null && isAdded) {
                            // A non-empty page is merged into the list. An empty one takes the
                            // list area down.
                            if (commonResponse.test.size != 0) {
                                // The other-options card stays visible only for callerSource 1.
                                // For every other caller, a non-empty page hides it again right
                                // after the line above showed it.
                                if (callerSource == 1) {
                                    binding!!.cvOtherOptions.visibility = View.VISIBLE
                                } else {
                                    binding!!.cvOtherOptions.visibility = View.GONE
                                }

                                // Page 0 replaces whatever the list held. This is how onResume and
                                // a fresh view start over.
                                if (pageNumber == 0) {
                                    tests.clear()
                                }
                                // Size of the list before the append. The visibleCount step below
                                // compares against it to decide whether the limit grows. For
                                // example, with 7 of 20 rows visible, a second page leaves the
                                // limit at 7. With all 20 visible, the limit becomes 20 plus the
                                // new rows.
                                val previousSize = tests.size
                                tests.addAll(commonResponse.test)

                                // After each page, the whole list is sorted again with
                                // TestComparator, so any order chosen through the sort headers is
                                // replaced.
                                Collections.sort(tests, TestComparator())
                                // tests cannot be empty at this point, so the first branch depends
                                // on the subscription alone. Unsubscribed users see the label.
                                // Subscribers have it hidden, except for callerSource 3, where it
                                // is left as it was.
                                if (tests.size > 0 && !isSubscribed) {
                                    binding!!.tvAttempTestTv.visibility = View.VISIBLE
                                } else if (callerSource != 3) {
                                    binding!!.tvAttempTestTv.visibility = View.GONE
                                }


                                // The 7-row limit and isViewMoreShown are decided from the first
                                // page only. Later pages keep isViewMoreShown, and raise the limit
                                // to every test only when it already covered every earlier row.
                                // For example, 12 tests on page 0 give a limit of 7
                                // with view-more shown, and 5 tests give a limit of 5 with
                                // view-more hidden.
                                if (tests.size > 7 && pageNumber == 0) {
                                    testAdapter!!.visibleCount = 7 // Initial count
                                    binding!!.tvViewMoreOthers.visibility = View.VISIBLE
                                    isViewMoreShown = true
                                } else if (pageNumber == 0) {
                                    testAdapter!!.visibleCount = tests.size
                                    binding!!.tvViewMoreOthers.visibility = View.GONE
                                    isViewMoreShown = false
                                } else if (testAdapter!!.visibleCount >= previousSize) {
                                    testAdapter!!.visibleCount = tests.size
                                }
                                // The list can both grow and change order here, so the whole
                                // adapter is refreshed rather than a range.
                                testAdapter!!.notifyDataSetChanged()

                            } else {
                                // This branch runs for an empty test array on any page, including
                                // after earlier pages have loaded rows. hasMorePages has already
                                // been taken from the same response by then.
                                binding!!.rlContent.visibility = View.GONE
                                binding!!.tvViewMoreOthers.visibility = View.GONE
                                binding!!.tabs.visibility = View.GONE
                            }
                        }
                    }
                }

                // Runs after doOnError. Clearing isLoading lets scrolling request a page again.
                override fun onError(e: Throwable) {
                    isLoading = false
                    // Moves back only a failed later page whose number is still current. For
                    // example, a failed request for page 3 with pageNumber still 3 sets it to 2,
                    // so the next scroll asks for page 3 again. A failure on page 0 leaves it at
                    // 0.
                    if (requestedPage > 0 && pageNumber == requestedPage) {
                        pageNumber = requestedPage - 1
                    }
                    // These view checks cover a failure that arrives after the fragment left or
                    // its view was destroyed. pageNumber and isLoading are still updated in that
                    // case.
                    if (isAdded && binding != null) {
                        binding!!.progressbarsmallnew.visibility = View.GONE
                        progressWheel!!.stopSpinning()
                        progressWheel!!.setVisibility(View.GONE)
                        binding!!.lrShimmerLayout.visibility = View.GONE
                    }
                }

                // Clears isLoading after a successful response, so the next qualifying scroll can
                // start the following page.
                override fun onComplete() {
                    isLoading = false
                }
            })
    }

    /**
     * Returns the courses to list, leaving out revised ones on API level 24 and above, and a null
     * list gives an empty list. Below API 24 the input is copied into allCourses, and since
     * activeCourses refers to that same list, every course is returned unfiltered. On API 24 and
     * above, a null element makes Objects.requireNonNull throw NullPointerException.
     */
    fun filterCourses(list: List<Course?>?): List<Course?> {
        val allCourses = ArrayList<Course?>()
        var activeCourses: List<Course?> = allCourses
        if (list != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activeCourses =
                    list.stream().filter { o: Course? -> !Objects.requireNonNull(o)!!.isRevised }
                        .collect(Collectors.toList())
            } else {
                allCourses.addAll(list)
            }
        }
        return activeCourses
    }

    /**
     * Keeps the context in this class's own field. The analytics calls, the detail sheet and the
     * practice sheet listener read it later with !!.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Builds the view on every call that follows onDestroyView. It binds the required views, reads
     * the user and caller settings, and sets up the test list with its click, sort and scroll
     * handlers. It then requests page 0 and configures the course list and tabs. It throws
     * NullPointerException naming the first required view that the layout lacks.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // retainInstance keeps this fragment instance across configuration changes. onDestroyView
        // clears binding, so each call inflates a new view tree and runs the setup inside the
        // binding block again, and everything after it also runs on every call.
        retainInstance = true
        if (savedInstanceState != null) {
            super.onSaveInstanceState(savedInstanceState)
        }
        // binding is null on the first call and after each onDestroyView, so this block runs for
        // every new view.
        if (binding == null) {
            // Inflated without a parent. The fragment framework attaches the root that this method
            // returns.
            val root = layoutInflater.inflate(R.layout.fragment_attempted_test, null, false)
            // Id of the view being looked up, reported if it is missing
            var missingViewId = R.id.cvAttemptedTest
            // Each lookup below sets missingViewId before calling findViewById, so the first null
            // leaves that view's id there. Falling out of this block reaches the throw, while
            // return@bindViews at the innermost level skips it. For example, a layout without
            // tvRank ends with missingViewId equal to R.id.tvRank.
            run bindViews@{
                // cvAttemptedTest, llHeader, tvAttemptedTest, tvCourseQuestionH,
                // tvMarkedForReview, tvName, tvPractice and tvUnlockReattempt must exist, but they
                // are not passed to the binding built below.
                val cvAttemptedTest = root.findViewById<CardView?>(R.id.cvAttemptedTest)
                if (cvAttemptedTest != null) {
                    missingViewId = R.id.cvMarkedForReview
                    val cvMarkedForReview = root.findViewById<CardView?>(R.id.cvMarkedForReview)
                    if (cvMarkedForReview != null) {
                        missingViewId = R.id.cvOtherOptions
                        val cvOtherOptions = root.findViewById<CardView?>(R.id.cvOtherOptions)
                        if (cvOtherOptions != null) {
                            missingViewId = R.id.cvPracticeNdRevise
                            val cvPracticeNdRevise = root.findViewById<CardView?>(R.id.cvPracticeNdRevise)
                            if (cvPracticeNdRevise != null) {
                                missingViewId = R.id.cvUnAttemptedTest
                                val cvUnAttemptedTest =
                                    root.findViewById<CardView?>(R.id.cvUnAttemptedTest)
                                if (cvUnAttemptedTest != null) {
                                    missingViewId = R.id.cvUnlockReAttempts
                                    val cvUnlockReAttempts =
                                        root.findViewById<CardView?>(R.id.cvUnlockReAttempts)
                                    if (cvUnlockReAttempts != null) {
                                        missingViewId = R.id.freeTag
                                        val freeTag = root.findViewById<ImageView?>(R.id.freeTag)
                                        if (freeTag != null) {
                                            missingViewId = R.id.llHeader
                                            val llHeader = root.findViewById<LinearLayout?>(R.id.llHeader)
                                            if (llHeader != null) {
                                                missingViewId = R.id.lrHeading
                                                val lrHeading =
                                                    root.findViewById<LinearLayout?>(R.id.lrHeading)
                                                if (lrHeading != null) {
                                                    missingViewId = R.id.lrShimmerLayout
                                                    val lrShimmerLayout =
                                                        root.findViewById<LinearLayout?>(R.id.lrShimmerLayout)
                                                    if (lrShimmerLayout != null) {
                                                        missingViewId = R.id.lvCourses
                                                        val lvCourses =
                                                            root.findViewById<RecyclerView?>(R.id.lvCourses)
                                                        if (lvCourses != null) {
                                                            missingViewId = R.id.lwatermark
                                                            val lwatermark =
                                                                root.findViewById<View?>(R.id.lwatermark)
                                                            if (lwatermark != null) {
                                                                // bind throws if the included watermark layout lacks
                                                                // a view that DialogContentBinding requires. The
                                                                // resulting binding itself is not kept.
                                                                DialogContentBinding.bind(
                                                                    lwatermark
                                                                )
                                                                missingViewId = R.id.mRecyclerView
                                                                val mRecyclerView =
                                                                    root.findViewById<RecyclerView?>(R.id.mRecyclerView)
                                                                if (mRecyclerView != null) {
                                                                    missingViewId = R.id.mScroll
                                                                    val mScroll =
                                                                        root.findViewById<NestedScrollView?>(R.id.mScroll)
                                                                    if (mScroll != null) {
                                                                        missingViewId = R.id.nodataView
                                                                        val nodataView =
                                                                            root.findViewById<View?>(R.id.nodataView)
                                                                        if (nodataView != null) {
                                                                            // The nodataView include is bound as
                                                                            // PaymentOptionsBinding and handed to the main
                                                                            // binding, where onNext reaches its root.
                                                                            val noDataBinding =
                                                                                PaymentOptionsBinding.bind(
                                                                                    nodataView
                                                                                )
                                                                            missingViewId = R.id.progressbarsmallnew
                                                                            val progressbarsmallnew =
                                                                                root.findViewById<ProgressBar?>(
                                                                                    R.id.progressbarsmallnew
                                                                                )
                                                                            if (progressbarsmallnew != null) {
                                                                                missingViewId = R.id.rlContent
                                                                                val rlContent =
                                                                                    root.findViewById<RelativeLayout?>(
                                                                                        R.id.rlContent
                                                                                    )
                                                                                if (rlContent != null) {
                                                                                    missingViewId = R.id.tabs
                                                                                    val tabs =
                                                                                        root.findViewById<RelativeLayout?>(
                                                                                            R.id.tabs
                                                                                        )
                                                                                    if (tabs != null) {
                                                                                        missingViewId = R.id.tvAttempTestTv
                                                                                        val tvAttempTestTv =
                                                                                            root.findViewById<TextView?>(
                                                                                                R.id.tvAttempTestTv
                                                                                            )
                                                                                        if (tvAttempTestTv != null) {
                                                                                            missingViewId = R.id.tvAttempted
                                                                                            val tvAttempted =
                                                                                                root.findViewById<TextView?>(
                                                                                                    R.id.tvAttempted
                                                                                                )
                                                                                            if (tvAttempted != null) {
                                                                                                missingViewId = R.id.tvAttemptedTest
                                                                                                val tvAttemptedTest =
                                                                                                    root.findViewById<TextView?>(
                                                                                                        R.id.tvAttemptedTest
                                                                                                    )
                                                                                                if (tvAttemptedTest != null) {
                                                                                                    missingViewId = R.id.tvCourseQuestionH
                                                                                                    val tvCourseQuestionH =
                                                                                                        root.findViewById<TextView?>(
                                                                                                            R.id.tvCourseQuestionH
                                                                                                        )
                                                                                                    if (tvCourseQuestionH != null) {
                                                                                                        missingViewId = R.id.tvDate
                                                                                                        val tvDate =
                                                                                                            root.findViewById<TextView?>(
                                                                                                                R.id.tvDate
                                                                                                            )
                                                                                                        if (tvDate != null) {
                                                                                                            missingViewId = R.id.tvMarkedForReview
                                                                                                            val tvMarkedForReview =
                                                                                                                root.findViewById<TextView?>(
                                                                                                                    R.id.tvMarkedForReview
                                                                                                                )
                                                                                                            if (tvMarkedForReview != null) {
                                                                                                                missingViewId = R.id.tvName
                                                                                                                val tvName =
                                                                                                                    root.findViewById<TextView?>(
                                                                                                                        R.id.tvName
                                                                                                                    )
                                                                                                                if (tvName != null) {
                                                                                                                    missingViewId = R.id.tvPractice
                                                                                                                    val tvPractice =
                                                                                                                        root.findViewById<TextView?>(
                                                                                                                            R.id.tvPractice
                                                                                                                        )
                                                                                                                    if (tvPractice != null) {
                                                                                                                        missingViewId = R.id.tvQuotes
                                                                                                                        val tvQuotes =
                                                                                                                            root.findViewById<TextView?>(
                                                                                                                                R.id.tvQuotes
                                                                                                                            )
                                                                                                                        if (tvQuotes != null) {
                                                                                                                            missingViewId = R.id.tvRank
                                                                                                                            val tvRank =
                                                                                                                                root.findViewById<TextView?>(
                                                                                                                                    R.id.tvRank
                                                                                                                                )
                                                                                                                            if (tvRank != null) {
                                                                                                                                missingViewId = R.id.tvScore
                                                                                                                                val tvScore =
                                                                                                                                    root.findViewById<TextView?>(
                                                                                                                                        R.id.tvScore
                                                                                                                                    )
                                                                                                                                if (tvScore != null) {
                                                                                                                                    missingViewId = R.id.tvUnAttemptedTest
                                                                                                                                    val tvUnAttemptedTest =
                                                                                                                                        root.findViewById<TextView?>(
                                                                                                                                            R.id.tvUnAttemptedTest
                                                                                                                                        )
                                                                                                                                    if (tvUnAttemptedTest != null) {
                                                                                                                                        missingViewId = R.id.tvUnattempted
                                                                                                                                        val tvUnattempted =
                                                                                                                                            root.findViewById<TextView?>(
                                                                                                                                                R.id.tvUnattempted
                                                                                                                                            )
                                                                                                                                        if (tvUnattempted != null) {
                                                                                                                                            missingViewId = R.id.tvUnlockReattempt
                                                                                                                                            val tvUnlockReattempt =
                                                                                                                                                root.findViewById<TextView?>(
                                                                                                                                                    R.id.tvUnlockReattempt
                                                                                                                                                )
                                                                                                                                            if (tvUnlockReattempt != null) {
                                                                                                                                                missingViewId = R.id.tvViewMoreOthers
                                                                                                                                                val tvViewMoreOthers =
                                                                                                                                                    root.findViewById<TextView?>(
                                                                                                                                                        R.id.tvViewMoreOthers
                                                                                                                                                    )
                                                                                                                                                if (tvViewMoreOthers != null) {
                                                                                                                                                    missingViewId = R.id.view0
                                                                                                                                                    val view0 =
                                                                                                                                                        root.findViewById<View?>(
                                                                                                                                                            R.id.view0
                                                                                                                                                        )
                                                                                                                                                    if (view0 != null) {
                                                                                                                                                        missingViewId = R.id.view1
                                                                                                                                                        val view1 =
                                                                                                                                                            root.findViewById<View?>(
                                                                                                                                                                R.id.view1
                                                                                                                                                            )
                                                                                                                                                        if (view1 != null) {
                                                                                                                                                            // Assembled by hand from the views looked up above.
                                                                                                                                                            // The cast requires the layout's root to be a
                                                                                                                                                            // RelativeLayout, otherwise it throws
                                                                                                                                                            // ClassCastException.
                                                                                                                                                            this.binding =
                                                                                                                                                                FragmentAttemptedTestBinding(
                                                                                                                                                                    root as RelativeLayout,
                                                                                                                                                                    cvMarkedForReview,
                                                                                                                                                                    cvOtherOptions,
                                                                                                                                                                    cvPracticeNdRevise,
                                                                                                                                                                    cvUnAttemptedTest,
                                                                                                                                                                    cvUnlockReAttempts,
                                                                                                                                                                    freeTag,
                                                                                                                                                                    lrHeading,
                                                                                                                                                                    lrShimmerLayout,
                                                                                                                                                                    lvCourses,
                                                                                                                                                                    mRecyclerView,
                                                                                                                                                                    mScroll,
                                                                                                                                                                    noDataBinding,
                                                                                                                                                                    progressbarsmallnew,
                                                                                                                                                                    rlContent,
                                                                                                                                                                    tabs,
                                                                                                                                                                    tvAttempTestTv,
                                                                                                                                                                    tvAttempted,
                                                                                                                                                                    tvDate,
                                                                                                                                                                    tvQuotes,
                                                                                                                                                                    tvRank,
                                                                                                                                                                    tvScore,
                                                                                                                                                                    tvUnAttemptedTest,
                                                                                                                                                                    tvUnattempted,
                                                                                                                                                                    tvViewMoreOthers,
                                                                                                                                                                    view0,
                                                                                                                                                                    view1
                                                                                                                                                                )
                                                                                                                                                            // These fields depend on an attached activity.
                                                                                                                                                            // getActivity()!! throws if the fragment is not
                                                                                                                                                            // attached while the view is created.
                                                                                                                                                            activity = getActivity()
                                                                                                                                                            analytics =
                                                                                                                                                                FirebaseAnalytics.getInstance(
                                                                                                                                                                    activity!!
                                                                                                                                                                )
                                                                                                                                                            preferences =
                                                                                                                                                                PreferenceManager.getDefaultSharedPreferences(
                                                                                                                                                                    getActivity()!!
                                                                                                                                                                )
                                                                                                                                                            // userCacheManager supplies the user id, token and
                                                                                                                                                            // subscription state that loadAttemptedTests, the
                                                                                                                                                            // tabs and the sheets read.
                                                                                                                                                            userCacheManager =
                                                                                                                                                                UserCacheManager(
                                                                                                                                                                    getActivity()!!
                                                                                                                                                                )
                                                                                                                                                            isSubscribed =
                                                                                                                                                                userCacheManager!!.isSubscribed
                                                                                                                                                            // progress_wheel is not part of the required chain
                                                                                                                                                            // above, yet onNext and onError dereference
                                                                                                                                                            // progressWheel with !!, so the layout has to
                                                                                                                                                            // contain it.
                                                                                                                                                            progressWheel =
                                                                                                                                                                root.findViewById<ProgressWheel?>(
                                                                                                                                                                    R.id.progress_wheel
                                                                                                                                                                )
                                                                                                                                                            // newInstance always supplies arguments. Without
                                                                                                                                                            // them, callerSource keeps its previous value, which
                                                                                                                                                            // is 0 for a new instance.
                                                                                                                                                            if (getArguments() != null) {
                                                                                                                                                                callerSource =
                                                                                                                                                                    requireArguments().getInt(
                                                                                                                                                                        "calledFrom"
                                                                                                                                                                    )
                                                                                                                                                            }
                                                                                                                                                            Log.d("TAG", "onCreateView: ----callform$callerSource")

                                                                                                                                                            // Only callerSource 2 shows the heading while the
                                                                                                                                                            // view is built. Every non-null response shows it as
                                                                                                                                                            // well.
                                                                                                                                                            if (callerSource == 2) {
                                                                                                                                                                binding!!.lrHeading.visibility = View.VISIBLE
                                                                                                                                                            }
                                                                                                                                                            binding!!.tvQuotes.text =
                                                                                                                                                                CommonUtil.getRandomQuote(
                                                                                                                                                                    context
                                                                                                                                                                )
                                                                                                                                                            // A fresh list for each new view, so a retained
                                                                                                                                                            // fragment does not carry rows over from its
                                                                                                                                                            // previous view. pageNumber is set back to 0 further
                                                                                                                                                            // down to match.
                                                                                                                                                            tests =
                                                                                                                                                                ArrayList()
                                                                                                                                                            testRecyclerView =
                                                                                                                                                                root.findViewById<RecyclerView?>(
                                                                                                                                                                    R.id.mRecyclerView
                                                                                                                                                                )

                                                                                                                                                            // The adapter receives tests, the caller code and a
                                                                                                                                                            // click listener. Clicks report a position in tests.
                                                                                                                                                            testAdapter =
                                                                                                                                                                AttemptedTestAdapter(
                                                                                                                                                                    getActivity()!!,
                                                                                                                                                                    tests,
                                                                                                                                                                    callerSource,
                                                                                                                                                                    object :
                                                                                                                                                                        AttemptedTestAdapter.OnTestClickListener {
                                                                                                                                                                        override fun onItemClick(
                                                                                                                                                                            position: Int
                                                                                                                                                                        ) {
                                                                                                                                                                            // Without a network connection the click goes no
                                                                                                                                                                            // further: no sheet, navigation or analytics event
                                                                                                                                                                            // follows.
                                                                                                                                                                            if (!CommonUtil.isNetworkConnected(
                                                                                                                                                                                    requireActivity()
                                                                                                                                                                                )
                                                                                                                                                                            ) {
                                                                                                                                                                                androidx.compose.foundation.gestures.H.W(
                                                                                                                                                                                    requireActivity()
                                                                                                                                                                                )
                                                                                                                                                                                return
                                                                                                                                                                            }
                                                                                                                                                                            // There is no else branch, so for callerSource 2 or
                                                                                                                                                                            // any other value a connected click does nothing.
                                                                                                                                                                            when (callerSource) {
                                                                                                                                                                                1 -> {
                                                                                                                                                                                    showTestDetailSheet(
                                                                                                                                                                                        position
                                                                                                                                                                                    )
                                                                                                                                                                                    FirebaseAnalytics.getInstance(
                                                                                                                                                                                        context!!
                                                                                                                                                                                    )
                                                                                                                                                                                        .logEvent(
                                                                                                                                                                                            "MyProfile_TestsTab_test_click",
                                                                                                                                                                                            null
                                                                                                                                                                                        )
                                                                                                                                                                                }

                                                                                                                                                                                // The discussion screen gets the course id, test id,
                                                                                                                                                                                // chapter id and test name of the tapped row. The
                                                                                                                                                                                // position is used without the range check that
                                                                                                                                                                                // showTestDetailSheet applies, so it must be a valid
                                                                                                                                                                                // index into tests.
                                                                                                                                                                                3 -> {
                                                                                                                                                                                    FirebaseAnalytics.getInstance(
                                                                                                                                                                                        requireContext()
                                                                                                                                                                                    )
                                                                                                                                                                                        .logEvent(
                                                                                                                                                                                            "Discuss_hdrQues_TestQues_Test_click",
                                                                                                                                                                                            null
                                                                                                                                                                                        )

                                                                                                                                                                                    val bundle =
                                                                                                                                                                                        Bundle()
                                                                                                                                                                                    bundle.putString(
                                                                                                                                                                                        "courseId",
                                                                                                                                                                                        tests.get(
                                                                                                                                                                                            position
                                                                                                                                                                                        )!!
                                                                                                                                                                                            .courseId
                                                                                                                                                                                    )
                                                                                                                                                                                    bundle.putString(
                                                                                                                                                                                        "testId",
                                                                                                                                                                                        tests.get(
                                                                                                                                                                                            position
                                                                                                                                                                                        )!!
                                                                                                                                                                                            .testId
                                                                                                                                                                                    )
                                                                                                                                                                                    bundle.putString(
                                                                                                                                                                                        "chapterid",
                                                                                                                                                                                        tests.get(
                                                                                                                                                                                            position
                                                                                                                                                                                        )!!
                                                                                                                                                                                            .chapterId
                                                                                                                                                                                    )
                                                                                                                                                                                    bundle.putString(
                                                                                                                                                                                        "testName",
                                                                                                                                                                                        tests.get(
                                                                                                                                                                                            position
                                                                                                                                                                                        )!!
                                                                                                                                                                                            .testName
                                                                                                                                                                                    ) // Pass test name

                                                                                                                                                                                    // requireView() throws if the view is gone. The
                                                                                                                                                                                    // header cast that follows throws ClassCastException
                                                                                                                                                                                    // unless the hosting context is a
                                                                                                                                                                                    // DiscusQuestionsActivity, so callerSource 3 works
                                                                                                                                                                                    // only under that host.
                                                                                                                                                                                    Navigation.findNavController(
                                                                                                                                                                                        requireView()
                                                                                                                                                                                    )
                                                                                                                                                                                        .navigate(
                                                                                                                                                                                            R.id.testDiscussionFragment,
                                                                                                                                                                                            bundle
                                                                                                                                                                                        )
                                                                                                                                                                                    // Pass the Bundle
                                                                                                                                                                                    (requireContext() as DiscusQuestionsActivity).updateHeader(
                                                                                                                                                                                        "Discuss your tests",
                                                                                                                                                                                        null
                                                                                                                                                                                    )
                                                                                                                                                                                }

                                                                                                                                                                                0 -> {
                                                                                                                                                                                    showTestDetailSheet(
                                                                                                                                                                                        position
                                                                                                                                                                                    )
                                                                                                                                                                                    // Unlike caller 1, the event is logged only while an
                                                                                                                                                                                    // activity is attached. The sheet itself returns
                                                                                                                                                                                    // early without one.
                                                                                                                                                                                    if (getActivity() != null) FirebaseAnalytics.getInstance(
                                                                                                                                                                                        context!!
                                                                                                                                                                                    )
                                                                                                                                                                                        .logEvent(
                                                                                                                                                                                            "LearnScr_headerTestScr_attempted_click",
                                                                                                                                                                                            null
                                                                                                                                                                                        )
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    })

                                                                                                                                                            // The same LinearLayoutManager is stored in the
                                                                                                                                                            // layoutManager field, which the scroll listener
                                                                                                                                                            // reads for child counts and positions.
                                                                                                                                                            val sm =
                                                                                                                                                                LinearLayoutManager(
                                                                                                                                                                    context,
                                                                                                                                                                    LinearLayoutManager.VERTICAL,
                                                                                                                                                                    false
                                                                                                                                                                )
                                                                                                                                                            layoutManager =
                                                                                                                                                                sm
                                                                                                                                                            testRecyclerView!!.layoutManager =
                                                                                                                                                                layoutManager
                                                                                                                                                            testRecyclerView!!.itemAnimator =
                                                                                                                                                                DefaultItemAnimator()
                                                                                                                                                            testRecyclerView!!.adapter =
                                                                                                                                                                testAdapter

                                                                                                                                                            val tvRetry =
                                                                                                                                                                root.findViewById<TextView?>(
                                                                                                                                                                    R.id.tvRetry
                                                                                                                                                                )
                                                                                                                                                            retryCard =
                                                                                                                                                                root.findViewById<CardView?>(
                                                                                                                                                                    R.id.cvRetry
                                                                                                                                                                )
                                                                                                                                                            placeholderImage =
                                                                                                                                                                root.findViewById<ImageView?>(
                                                                                                                                                                    R.id.ivPlaceholder
                                                                                                                                                                )
                                                                                                                                                            // Opens a new UnAttemptedTestActivity on every tap.
                                                                                                                                                            retryCard!!.setOnClickListener(
                                                                                                                                                                object :
                                                                                                                                                                    View.OnClickListener {
                                                                                                                                                                    override fun onClick(
                                                                                                                                                                        view: View
                                                                                                                                                                    ) {
                                                                                                                                                                        startActivity(
                                                                                                                                                                            Intent(
                                                                                                                                                                                getActivity(),
                                                                                                                                                                                UnAttemptedTestActivity::class.java
                                                                                                                                                                            )
                                                                                                                                                                        )
                                                                                                                                                                    }
                                                                                                                                                                })


                                                                                                                                                            placeholderLayout =
                                                                                                                                                                root.findViewById<RelativeLayout?>(
                                                                                                                                                                    R.id.rlPlaceholder
                                                                                                                                                                )


                                                                                                                                                            // The same llHeader view that the required chain
                                                                                                                                                            // checked. loadAttemptedTests hides it at the start
                                                                                                                                                            // of each call.
                                                                                                                                                            headerLayout =
                                                                                                                                                                root.findViewById<LinearLayout?>(
                                                                                                                                                                    R.id.llHeader
                                                                                                                                                                )
                                                                                                                                                            val llNoInternet =
                                                                                                                                                                root.findViewById<LinearLayout?>(
                                                                                                                                                                    R.id.llNoInternet
                                                                                                                                                                )
                                                                                                                                                            val tvPlaceholder =
                                                                                                                                                                root.findViewById<TextView?>(
                                                                                                                                                                    R.id.tvPlaceholder
                                                                                                                                                                )
                                                                                                                                                            // The three sort headers are the same views as
                                                                                                                                                            // binding.tvDate, tvScore and tvRank, and their
                                                                                                                                                            // listeners use both references.
                                                                                                                                                            dateSortView =
                                                                                                                                                                root.findViewById<TextView?>(
                                                                                                                                                                    R.id.tvDate
                                                                                                                                                                )
                                                                                                                                                            scoreSortView =
                                                                                                                                                                root.findViewById<TextView?>(
                                                                                                                                                                    R.id.tvScore
                                                                                                                                                                )
                                                                                                                                                            rankSortView =
                                                                                                                                                                root.findViewById<TextView?>(
                                                                                                                                                                    R.id.tvRank
                                                                                                                                                                )
                                                                                                                                                            testsList =
                                                                                                                                                                ArrayList()
                                                                                                                                                            subTitlesIndices =
                                                                                                                                                                ArrayList()

                                                                                                                                                            // Marks only the date header as selected. Odd clicks
                                                                                                                                                            // sort with DateSortComparator and show an up arrow.
                                                                                                                                                            // Even clicks reverse the list and show a down
                                                                                                                                                            // arrow. The other headers lose their arrows but
                                                                                                                                                            // keep their own flags.
                                                                                                                                                            dateSortView!!.setOnClickListener(
                                                                                                                                                                object :
                                                                                                                                                                    View.OnClickListener {
                                                                                                                                                                    override fun onClick(
                                                                                                                                                                        view: View
                                                                                                                                                                    ) {
                                                                                                                                                                        binding!!.tvDate.isSelected =
                                                                                                                                                                            true
                                                                                                                                                                        binding!!.tvRank.isSelected =
                                                                                                                                                                            false
                                                                                                                                                                        binding!!.tvScore.isSelected =
                                                                                                                                                                            false
                                                                                                                                                                        if (!isDateSortAscending) {
                                                                                                                                                                            isDateSortAscending =
                                                                                                                                                                                true
                                                                                                                                                                            dateSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                R.drawable.ic_up_black_10dp,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            rankSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            scoreSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            Collections.sort(
                                                                                                                                                                                tests,
                                                                                                                                                                                DateSortComparator()
                                                                                                                                                                            )
                                                                                                                                                                        } else {
                                                                                                                                                                            isDateSortAscending =
                                                                                                                                                                                false
                                                                                                                                                                            dateSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                R.drawable.ic_down_black_10dp,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            rankSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            scoreSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            // The reverse acts on the list as it stands. It
                                                                                                                                                                            // gives the opposite order only when nothing has
                                                                                                                                                                            // reordered the list since the sorting click. A page
                                                                                                                                                                            // load in between sorts again with TestComparator
                                                                                                                                                                            // first.
                                                                                                                                                                            Collections.reverse(
                                                                                                                                                                                tests
                                                                                                                                                                            )
                                                                                                                                                                        }

                                                                                                                                                                        // One refresh covers both branches here. The score
                                                                                                                                                                        // and rank listeners refresh inside each branch
                                                                                                                                                                        // instead.
                                                                                                                                                                        testAdapter!!.notifyDataSetChanged()
                                                                                                                                                                    }
                                                                                                                                                                })

                                                                                                                                                            // The same toggle as the date header, using
                                                                                                                                                            // ScoreSortComparator and the score flag: odd clicks
                                                                                                                                                            // sort and show the up arrow, even clicks reverse
                                                                                                                                                            // and show the down arrow.
                                                                                                                                                            scoreSortView!!.setOnClickListener(
                                                                                                                                                                object :
                                                                                                                                                                    View.OnClickListener {
                                                                                                                                                                    override fun onClick(
                                                                                                                                                                        view: View
                                                                                                                                                                    ) {
                                                                                                                                                                        binding!!.tvDate.isSelected =
                                                                                                                                                                            false
                                                                                                                                                                        binding!!.tvRank.isSelected =
                                                                                                                                                                            false
                                                                                                                                                                        binding!!.tvScore.isSelected =
                                                                                                                                                                            true
                                                                                                                                                                        if (!isScoreSortAscending) {
                                                                                                                                                                            isScoreSortAscending =
                                                                                                                                                                                true
                                                                                                                                                                            scoreSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                R.drawable.ic_up_black_10dp,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            dateSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            rankSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )

                                                                                                                                                                            Collections.sort(
                                                                                                                                                                                tests,
                                                                                                                                                                                ScoreSortComparator()
                                                                                                                                                                            )
                                                                                                                                                                            testAdapter!!.notifyDataSetChanged()
                                                                                                                                                                        } else {
                                                                                                                                                                            isScoreSortAscending =
                                                                                                                                                                                false
                                                                                                                                                                            scoreSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                R.drawable.ic_down_black_10dp,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            dateSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            rankSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )

                                                                                                                                                                            // As with the date header, the reverse acts on the
                                                                                                                                                                            // current order rather than sorting again.
                                                                                                                                                                            Collections.reverse(
                                                                                                                                                                                tests
                                                                                                                                                                            )
                                                                                                                                                                            testAdapter!!.notifyDataSetChanged()
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                })
                                                                                                                                                            // The same toggle for the rank header, using
                                                                                                                                                            // RankSortComparator and its own flag. Only tvRank
                                                                                                                                                            // ends up selected.
                                                                                                                                                            rankSortView!!.setOnClickListener(
                                                                                                                                                                object :
                                                                                                                                                                    View.OnClickListener {
                                                                                                                                                                    override fun onClick(
                                                                                                                                                                        view: View
                                                                                                                                                                    ) {
                                                                                                                                                                        binding!!.tvDate.isSelected =
                                                                                                                                                                            false
                                                                                                                                                                        binding!!.tvRank.isSelected =
                                                                                                                                                                            true
                                                                                                                                                                        binding!!.tvScore.isSelected =
                                                                                                                                                                            false

                                                                                                                                                                        if (!isRankSortAscending) {
                                                                                                                                                                            isRankSortAscending =
                                                                                                                                                                                true
                                                                                                                                                                            rankSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                R.drawable.ic_up_black_10dp,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            scoreSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            dateSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            Collections.sort(
                                                                                                                                                                                tests,
                                                                                                                                                                                RankSortComparator()
                                                                                                                                                                            )
                                                                                                                                                                            testAdapter!!.notifyDataSetChanged()
                                                                                                                                                                        } else {
                                                                                                                                                                            isRankSortAscending =
                                                                                                                                                                                false
                                                                                                                                                                            rankSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                R.drawable.ic_down_black_10dp,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            scoreSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            dateSortView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0,
                                                                                                                                                                                0
                                                                                                                                                                            )
                                                                                                                                                                            // As with the other headers, the reverse acts on the
                                                                                                                                                                            // current order rather than sorting again.
                                                                                                                                                                            Collections.reverse(
                                                                                                                                                                                tests
                                                                                                                                                                            )
                                                                                                                                                                            testAdapter!!.notifyDataSetChanged()
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                })
                                                                                                                                                            val tvTryAgain =
                                                                                                                                                                root.findViewById<TextView?>(
                                                                                                                                                                    R.id.tvTryAgain
                                                                                                                                                                )
                                                                                                                                                            tvTryAgain!!.setOnClickListener(
                                                                                                                                                                object :
                                                                                                                                                                    View.OnClickListener {
                                                                                                                                                                    override fun onClick(
                                                                                                                                                                        view: View
                                                                                                                                                                    ) {
                                                                                                                                                                        // This reloads with the current pageNumber, so after
                                                                                                                                                                        // a failed later page it asks for the page before
                                                                                                                                                                        // that one, not for page 0.
                                                                                                                                                                        loadAttemptedTests()
                                                                                                                                                                    }
                                                                                                                                                                })
                                                                                                                                                            registerForContextMenu(
                                                                                                                                                                binding!!.mRecyclerView
                                                                                                                                                            )
                                                                                                                                                            // Drives both the view-more link and paging from
                                                                                                                                                            // scroll events on the test list.
                                                                                                                                                            binding!!.mRecyclerView.addOnScrollListener(
                                                                                                                                                                object :
                                                                                                                                                                    RecyclerView.OnScrollListener() {
                                                                                                                                                                    override fun onScrolled(
                                                                                                                                                                        recyclerView: RecyclerView,
                                                                                                                                                                        dx: Int,
                                                                                                                                                                        dy: Int
                                                                                                                                                                    ) {
                                                                                                                                                                        // Only downward scrolling, with dy above 0, can show
                                                                                                                                                                        // the link or load a page. Any other scroll event
                                                                                                                                                                        // hides the link.
                                                                                                                                                                        if (dy > 0) {
                                                                                                                                                                            super.onScrolled(
                                                                                                                                                                                recyclerView,
                                                                                                                                                                                dx,
                                                                                                                                                                                dy
                                                                                                                                                                            )
                                                                                                                                                                            // The counts come from the layoutManager field:
                                                                                                                                                                            // attached child views, the adapter's item count,
                                                                                                                                                                            // and the first fully visible position. That
                                                                                                                                                                            // position is -1 when no row is fully on screen.
                                                                                                                                                                            val visibleItemCount =
                                                                                                                                                                                layoutManager!!.childCount
                                                                                                                                                                            val totalItemCount =
                                                                                                                                                                                layoutManager!!.itemCount
                                                                                                                                                                            val pastVisibleItem =
                                                                                                                                                                                layoutManager!!.findFirstCompletelyVisibleItemPosition()
                                                                                                                                                                            // Shows the link within five rows of the end. For
                                                                                                                                                                            // example, with 7 items the link appears once row 2
                                                                                                                                                                            // or a later row is the first fully visible one.
                                                                                                                                                                            if (isViewMoreShown && pastVisibleItem >= totalItemCount - 5) {
                                                                                                                                                                                // Show the view more button when user is near the end
                                                                                                                                                                                binding!!.tvViewMoreOthers.visibility =
                                                                                                                                                                                    View.VISIBLE
                                                                                                                                                                            }

                                                                                                                                                                            if (hasMorePages) {
                                                                                                                                                                                // Requests the next page when the visible rows reach
                                                                                                                                                                                // the last item and no request is running. For
                                                                                                                                                                                // example, 5 attached rows with row 10 first fully
                                                                                                                                                                                // visible and 15 items give 15 >= 15, so the next
                                                                                                                                                                                // page is requested.
                                                                                                                                                                                if (!isLoading && (visibleItemCount + pastVisibleItem) >= totalItemCount) {
                                                                                                                                                                                    // pageNumber is raised before the call because
                                                                                                                                                                                    // loadAttemptedTests reads it to build the request.
                                                                                                                                                                                    pageNumber =
                                                                                                                                                                                        pageNumber + 1
                                                                                                                                                                                    loadAttemptedTests()
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            binding!!.tvViewMoreOthers.visibility =
                                                                                                                                                                                View.GONE
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                })

                                                                                                                                                            return@bindViews
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the recorded id
                // into its package:type/entry name for the message.
                throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(missingViewId)}")
            }
        }
        // This runs on every onCreateView call and requests page 0, since the new view starts
        // from an empty list.
        pageNumber = 0
        loadAttemptedTests()
        // The unlock card shows only for users who are not subscribed, and the state is read from
        // userCacheManager here.
        if (userCacheManager!!.isSubscribed) binding!!.cvUnlockReAttempts.visibility =
            View.GONE
        else binding!!.cvUnlockReAttempts.visibility = View.VISIBLE

        // Gson needs a TypeToken to keep the element type of the generic ArrayList, which erasure
        // would otherwise drop.
        val listType: Type = object : TypeToken<ArrayList<Course?>>() {}.type

        // When the preference is missing, getString returns null and Gson returns null for a null
        // string. filterCourses then turns that into an empty list.
        enrolledCourses =
            Gson().fromJson<Any?>(preferences!!.getString("unattemptedTestCourses", null), listType) as ArrayList<Course?>?

        val filteredCourses = filterCourses(enrolledCourses)
        // A course tap opens HeaderSingleViewActivity for that course, with TYPE TEST and the All
        // Tests subtitle. i indexes the same filtered list the adapter was built from.
        courseAdapter = CourseAdapter3(requireActivity(), filteredCourses as List<Course>, "") { i, _ ->
            startActivity(
                Intent(requireContext(), HeaderSingleViewActivity::class.java)
                    .putExtra("courseID", filteredCourses[i]!!.courseId)
                    .putExtra("Title", filteredCourses[i]!!.title)
                    .putExtra("TYPE", "TEST")
                    .putExtra("SubTitle", "All Tests")
            )
        }

        // Subscribers outside caller 3 get the attempted and unattempted tabs and no label, and
        // everyone else gets the label and no tabs. Later responses can change the label again,
        // and an empty page hides the tabs.
        if(isSubscribed && callerSource != 3){
            binding!!.tabs.visibility = View.VISIBLE
            binding!!.tvAttempTestTv.visibility = View.GONE
        }else{
            binding!!.tabs.visibility = View.GONE
            binding!!.tvAttempTestTv.visibility = View.VISIBLE
        }
        androidx.compose.foundation.S.p(1, binding!!.lvCourses)
        binding!!.lvCourses.adapter = courseAdapter

        // The view opens on the attempted tab, with that tab selected and the test list shown.
        binding!!.tvAttempted.isSelected = true
        binding!!.mRecyclerView.visibility = View.VISIBLE

        binding!!.tvUnAttemptedTest.isSelected = false
        // Switching to unattempted swaps the test list for lvCourses and hides the view-more link
        // and view0. It keeps the other-options card visible.
        binding!!.tvUnattempted.setOnClickListener {
            analytics!!.logEvent("MyProfile_testTab_unatmptFltr", null)
            binding!!.tvUnattempted.isSelected = true
            binding!!.tvAttempted.isSelected = false
            binding!!.lvCourses.visibility = View.VISIBLE
            binding!!.mRecyclerView.visibility = View.GONE
            binding!!.cvOtherOptions.visibility = View.VISIBLE
            binding!!.tvViewMoreOthers.visibility = View.GONE
            binding!!.view0.visibility = View.GONE
        }
        // Switching back restores the test list and view0. The view-more link returns only if page
        // 0 brought more than 7 tests, as recorded in isViewMoreShown.
        binding!!.tvAttempted.setOnClickListener {
            analytics!!.logEvent("MyProfile_testTab_atmptFltr", null)
            binding!!.tvUnattempted.isSelected = false
            binding!!.tvAttempted.isSelected = true
            binding!!.lvCourses.visibility = View.GONE
            binding!!.mRecyclerView.visibility = View.VISIBLE
            if (isViewMoreShown) {
                binding!!.tvViewMoreOthers.visibility = View.VISIBLE
            }
            binding!!.view0.visibility = View.VISIBLE
        }

        // practiceOpenCount values from 0 to 4 count as free, and the practice sheet uses the same
        // limit. For example, a count of 3 shows the tag here and two free attempts in the sheet.
        val practiceOpenCount = preferences!!.getInt("practiceOpenCount", 0)
         if(!isSubscribed && practiceOpenCount <= 4){
            binding!!.freeTag.visibility = View.VISIBLE
        }


        return binding!!.root
    }

    /**
     * Only binding is cleared. The other view fields keep pointing at the old views until the next
     * onCreateView replaces them, and pending responses stop at their binding checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The preference acts as a one-shot refresh request. It is cleared before reloading, so
        // each time it is set the list reloads from page 0 once, on the next resume. preferences
        // is null until a view has been built, which skips this.
        if (preferences != null && preferences!!.getBoolean("is_new_testupadte_attemptedtest", false)) {
            preferences!!.edit().putBoolean("is_new_testupadte_attemptedtest", false).apply()
            pageNumber = 0
            loadAttemptedTests()
        }
        try {
            // For callerSource 3, the host header is set back to the discuss-question title. Under
            // a host of another type the cast throws, and the exception is caught and printed
            // here.
            if(callerSource == 3) {
                (requireContext() as DiscusQuestionsActivity).updateHeader(
                    requireContext().getResources().getString(
                        R.string.discuss_question
                    ), null
                )
            }

        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        if (requireContext() is RecommendedTestActivity) {
        }
    }

    /**
     * Opens the bottom sheet for the test at position, offering attempt-again and view-result
     * actions. Nothing happens without an attached activity, or when position is -1 or outside
     * tests. catId and catName come from the default preferences, with "0" for a missing value,
     * and are passed to the attempt-again handler with the test.
     */
    fun showTestDetailSheet(position: Int) {
        if (getActivity() == null) return
        if (position != -1 && position < tests.size) {
            val test = tests.get(position)
            val preference = PreferenceManager.getDefaultSharedPreferences(getActivity()!!)
            val catId = preference.getString("catId", "0")
            val catName = preference.getString("catName", "0")

            val bottomSheetDialog = BottomSheetDialog(
                context!!,
                R.style.AppBottomSheetDialogTheme3
            )
            // This local binding shadows the fragment's binding field for the rest of the method
            // and belongs to the sheet only.
            val binding = AttemptAgainDialogBinding.inflate(layoutInflater)
            bottomSheetDialog.setContentView(binding.root)

            // Subscribers see the attempt-again action without its compound drawables.
            if (isSubscribed) (binding.tvAttemptAgain as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )

            // Both handlers receive the dialog, the fragment and the chosen test.
            binding.tvAttemptAgain.setOnClickListener(
                ShowAttemptAgainClickListener(
                    this,
                    bottomSheetDialog,
                    test,
                    catId,
                    catName
                )
            )
            binding.tvViewResult.setOnClickListener(ClickHandler(bottomSheetDialog, this, test, 0))
            // The sheet is shown only while the activity is neither finishing nor destroyed. Any
            // exception from showing is swallowed, and then no sheet appears.
            try {
                if (!getActivity()!!.isFinishing() && !getActivity()!!
                        .isDestroyed()
                ) bottomSheetDialog.show()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Assigned in onCreateView to the test list's LinearLayoutManager. The scroll listener reads
     * it with !!.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Attaches click handlers to the cards and the view-more link on every start. It dereferences
     * binding, so it relies on the view built in onCreateView. Each call replaces the previous
     * handlers rather than adding to them.
     */
    override fun onStart() {
        super.onStart()
        // Only the logging here depends on the host activity.
        if(getActivity() != null) {
            if (getActivity()!!.getLocalClassName().equals("RecommendedTestActivity")) {

                Log.d("llll",
                    "onStart: ,,RecommendedTestActivity,,,reco"+getActivity()!!.getLocalClassName()

                )
            }
        }else{
            Log.d("llll",
           "onStart: "+getActivity()!!.getLocalClassName() + "hhhh"

        )
        }
        // Logs the event, then opens MarkedForReviewActivity.
        binding!!.cvMarkedForReview.setOnClickListener {
            FirebaseAnalytics.getInstance(context!!).logEvent("LearnScr_headerTestScr_mark_for_review", null)
            startActivity(Intent(requireContext(), MarkedForReviewActivity::class.java))
        }
        // Opens PaymentBaseActivity with bundleId 0 through the activity's startActivityForResult
        // with request code 200. The result therefore goes to the hosting activity's
        // onActivityResult, not to this fragment.
        binding!!.cvUnlockReAttempts.setOnClickListener {
            FirebaseAnalytics.getInstance(context!!).logEvent("MyProfile_test_oth_unlock_click", null)
            val bundle = Bundle()
            bundle.putInt("bundleId", 0)
            val intent = Intent(getActivity(), PaymentBaseActivity::class.java)
            intent.putExtras(bundle)
            getActivity()!!.startActivityForResult(intent, 200)
        }
        // The practice card opens the course-picking sheet that PracticeSheetClickListener builds.
        binding!!.cvPracticeNdRevise.setOnClickListener(PracticeSheetClickListener(this))
        // Logs first, then opens the unattempted screen only while the activity field is set.
        binding!!.cvUnAttemptedTest.setOnClickListener {
            FirebaseAnalytics.getInstance(context!!).logEvent("LearnScr_headerTestScr_unattempted_tests", null)
            if (activity != null)   CommonUtil.openUnattemptedTests(requireActivity(), preferences!!)
        }
        // Expands or collapses the list. While collapsed, a tap shows every loaded test and, if
        // the server has more, loads the next page and stays collapsed, so the next tap expands
        // and loads again. Only when no pages remain does the link switch to view-less, and a tap
        // after that cuts the list back to 6 rows.
        binding!!.tvViewMoreOthers.setOnClickListener {
            if (isCollapsed) {
                // Expand the view
                val previousCount = testAdapter!!.visibleCount
                testAdapter!!.visibleCount = tests.size
                // hasExpandedOnce is set by the first collapse and never cleared, so every later
                // expansion takes the plain refresh branch. Before the first collapse, and only
                // with more than 20 tests, the adapter is told only of the rows added below the
                // previous limit, as an insertion. For example, 40 tests shown 7 at a time give
                // 33 rows inserted at position 7. With 20 or fewer tests the refresh branch runs.
                if (tests.size > 20 && !hasExpandedOnce) {
                    testAdapter!!.notifyItemRangeInserted(previousCount, tests.size - previousCount)
                } else {
                    testAdapter!!.notifyDataSetChanged()
                }

                // For next pages load
                if (hasMorePages) {
                    // The toggle raises pageNumber itself. When the page arrives, onNext raises
                    // visibleCount to cover the new rows, because the limit already covers every
                    // earlier row.
                    pageNumber++
                    loadAttemptedTests()
                } else {
                    isCollapsed = false
                    binding!!.tvViewMoreOthers.setText(R.string.view_less2)
                    binding!!.tvViewMoreOthers.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_arrow_up_blue, 0
                    )
                }
            } else {
                // Collapse back to 6 items
                isCollapsed = true
                hasExpandedOnce = true
                // The collapsed limit is 6, one fewer than the 7 set when page 0 arrives.
                testAdapter!!.visibleCount = 6
                testAdapter!!.notifyDataSetChanged()

                // For example, 30 loaded tests collapse to 6 rows with the label View 24 more.
                val moreItems = tests.size - 6
                binding!!.tvViewMoreOthers.text = "View $moreItems more"
                binding!!.tvViewMoreOthers.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_down, 0
                )
            }
        }
    }

    /**
     * Click listener for the practice card. It holds the fragment, builds a new bottom sheet on
     * every click, and stores the sheet's views and chapter data in the fragment's lateinit
     * fields.
     */
    internal class PracticeSheetClickListener(private val fragment: AttemptedTestFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            FirebaseAnalytics.getInstance(fragment.context!!)
                .logEvent("Myprofile_test_oth_P_R_click", null)
            val dialog = BottomSheetDialog(
                fragment.requireActivity(),
                R.style.AppBottomSheetDialogTheme2
            )
            val sheetView =
                LayoutInflater.from(fragment.getActivity()).inflate(R.layout.bsd_attempt_a_practice_test, null)
            dialog.setContentView(sheetView)
            dialog.show()

            // Initialize views

            fragment.enrolledCoursesRecyclerView =
                sheetView.findViewById(R.id.rvEnrolledCourses2)

            // These fragment fields are replaced on each opening, so they always refer to the most
            // recent sheet.
            fragment.chapterRecyclerView = sheetView.findViewById<RecyclerView>(R.id.rvChapterList)
            fragment.practiceTitle = sheetView.findViewById<TextView>(R.id.tv1)

           fragment.practiceTitle.text = "Practice & Revise"
            val topbar = sheetView.findViewById<ConstraintLayout>(R.id.clTopbar)
            val tvFreeTest = sheetView.findViewById<TextView>(R.id.tvfreetests)

            // Counts from 0 to 4 give free attempts, and the bar shows 5 minus the count, so 0
            // gives 5 and 4 gives 1. From 5 up, or for subscribers, the bar becomes INVISIBLE,
            // which keeps its space, and the title loses its margins.
            val practiceOpenCount = fragment.preferences!!.getInt("practiceOpenCount", 0)
            if(!fragment.userCacheManager!!.isSubscribed && practiceOpenCount <= 4){
                topbar.visibility = View.VISIBLE
                tvFreeTest.text = "You've got ${5 - practiceOpenCount} Free attempts!"
            }else{
                val titleParams = fragment.practiceTitle.layoutParams as ConstraintLayout.LayoutParams
                titleParams.setMargins(0, 0, 0, 0)
                topbar.visibility = View.INVISIBLE
            }
            // Chapter list
            fragment.testsByChapter = HashMap<String?, ArrayList<Test?>>()
            // testsByChapter and chapterList start empty on each opening and are passed to
            // ChapterListAdapter along with an empty list and empty strings.
            fragment.chapterList = ArrayList<String?>()
            val chapterAdapter = ChapterListAdapter(
                fragment.getActivity(), fragment.testsByChapter,
                fragment.chapterList, ArrayList<Any?>(), "", "", false
            )
            fragment.chapterRecyclerView.setAdapter(chapterAdapter)
            fragment.chapterRecyclerView.setLayoutManager(
                LinearLayoutManager(
                    fragment.getActivity()
                )
            )
            fragment.enrolledCoursesRecyclerView.visibility = View.VISIBLE
            // Courses come from enrolledCourses as parsed in onCreateView, filtered the same way
            // as for the unattempted tab.
            val courses = fragment.filterCourses(fragment.enrolledCourses)

            // Taps go to PracticeCourseClickCallback with the same filtered list, so its index
            // matches the adapter's rows.
            val courseAdapter = CourseAdapter3(
                fragment.requireActivity(),
                courses as List<Course>,
                "",
                PracticeCourseClickCallback(courses)
            )
            // Handles the back key only. When the course list is hidden, back restores it and the
            // title, shows the free bar again if the limit still allows, and sets the course
            // adapter again. Otherwise back dismisses the sheet. Both paths consume the key, and
            // other keys return false.
            dialog.setOnKeyListener { dialog1: DialogInterface, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (fragment.enrolledCoursesRecyclerView.visibility == View.GONE) {
                        fragment.enrolledCoursesRecyclerView.visibility = View.VISIBLE
                        fragment.chapterRecyclerView.visibility = View.GONE
                        fragment.practiceTitle.setText("Practice & Revise")

                        if(!fragment.isSubscribed && practiceOpenCount <= 4){
                            topbar.visibility = View.VISIBLE

                        }
                        // The adapter is set again with a new LinearLayoutManager each time back
                        // restores the course list.
                        fragment.enrolledCoursesRecyclerView.setAdapter(courseAdapter)
                        fragment.enrolledCoursesRecyclerView.setLayoutManager(
                            LinearLayoutManager(
                                fragment.getActivity()
                            )
                        )
                        return@setOnKeyListener true
                    } else {
                        dialog1.dismiss()
                        return@setOnKeyListener true
                    }
                }
                false
            }
            fragment.enrolledCoursesRecyclerView.setAdapter(courseAdapter)
            fragment.enrolledCoursesRecyclerView.setLayoutManager(
                LinearLayoutManager(
                    fragment.getActivity()
                )
            )

            // Show the dialog
            dialog.show()
        }

        /**
         * An inner class, so it can reach the enclosing listener's fragment. It starts
         * PracticeReviseActivity for the tapped course, at most once per second.
         */
        internal inner class PracticeCourseClickCallback(private val courses: List<Course?>) :
            ItemClickCallback {
            /**
             * A tap passes only when more than 1000 ms have elapsed since the previous tap.
             * lastClickTime is updated on every tap, accepted or not, so taps arriving 600 ms
             * apart keep being ignored after the first accepted one.
             */
            override fun onItemClick(i: Int, v: View) {
                val currentTime: Long = SystemClock.elapsedRealtime()
                if (currentTime - fragment.lastClickTime > 1000) { // 1 second debounce
                    // The chosen course's id, name and image go into preferences before the
                    // activity starts, and the id and name also travel as intent extras.
                    fragment.preferences!!.edit()
                        .putString("practiceReviseCourseId", courses.get(i)!!.courseId).apply()
                    fragment.preferences!!.edit().putString(
                        "practiceReviseCourseName",
                        courses.get(i)!!.courseName
                    ).apply()
                    fragment.preferences!!.edit().putString("practiceReviseCourseImage", courses.get(i)!!.image)
                        .apply()
                    val intent =
                        Intent(fragment.requireActivity(), PracticeReviseActivity::class.java)
                    intent.putExtra("courseId", courses.get(i)!!.courseId)
                    intent.putExtra("courseName", courses.get(i)!!.courseName)
                    fragment.startActivity(intent)
                }
                fragment.lastClickTime = currentTime
            }
        }
    }

    companion object {
        /**
         * Builds a fragment with calledFrom in its arguments. onCreateView reads that value as
         * callerSource.
         */
        fun newInstance(calledFrom: Int): AttemptedTestFragment {
            val bundle = Bundle()
            bundle.putInt("calledFrom", calledFrom)
            val attemptedTestFragment = AttemptedTestFragment()
            attemptedTestFragment.setArguments(bundle)
            return attemptedTestFragment
        }
    }
}
