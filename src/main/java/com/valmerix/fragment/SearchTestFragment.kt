/*
 * Searches tests for the query passed in the arguments, optionally narrowed to a stored category,
 * and lists the results; tapping a test starts a quiz through StartQuizCallback. onCreateView
 * builds the adapters once per fragment instance around the tests and courses lists. These lists
 * stay the same objects afterwards, so later clear, addAll and sort calls appear once
 * notifyDataSetChanged runs. searchTest2 is the one fetch path, used for the first load, the retry
 * button and each category change. The category sheet writes catName, which the next search sends,
 * and the sort popup reorders tests in place.
 */
package com.valmerix.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.adapter.CategoryAdapter
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.adapter.SearchTestAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.FilterCategoryBinding
import com.valmerix.databinding.ImprovementBinding
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Collections

class SearchTestFragment : Fragment() {
    lateinit var enrolledCoursesAdapter: CourseListAdapter2
    lateinit var searchTestAdapter: SearchTestAdapter
    var query: String? = null
    var sourceUrl: String? = null
    var categoryFilterList: ArrayList<Category>? = null
    /**
     * Each result list received by searchTest2 is appended here; searches in this file do not
     * clear it, so it grows across searches.
     */
    var allTests = ArrayList<Test>()
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var preferences: SharedPreferences
    lateinit var binding: ImprovementBinding
    /**
     * Shared by reference with searchTestAdapter, so it must be changed in place and never
     * reassigned after the adapter is built.
     */
    lateinit var tests: ArrayList<Test>
    lateinit var courses: ArrayList<Course>
    var catName: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so adapters and the first search are set up once
        // per fragment instance; the sort listener and the observer are attached on every call.
        if (!::binding.isInitialized) {
            // Created before the adapter below, because the adapter keeps this instance.
            tests = ArrayList()
            allTests = ArrayList()
            if (arguments != null) {
                query = requireArguments().getString("query")
                sourceUrl = requireArguments().getString("sourceUrl")
                categoryFilterList = requireArguments().getParcelableArrayList("categoryFilterList")
            }

            preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
            firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
            // A stored "0", or none, means no category, so searchTest2 starts unfiltered.
            catName = preferences.getString("catName", "0")
            if (catName.equals("0", ignoreCase = true)) catName = ""

            binding = ImprovementBinding.inflate(inflater)
            binding.gvList.isNestedScrollingEnabled = false
            // The click handler reads tests at the clicked position, so it depends on tests
            // matching what the adapter currently shows, including after a sort.
            searchTestAdapter = SearchTestAdapter(
                activity, tests
            ) { position, view ->
                if (!isAdded) return@SearchTestAdapter
                val item = tests[position]
                val testId = item.id
                val courseId = item.courseId
                val quizGuid = ""
                ProgressDialogHelper.show(activity)
                // Without an attached activity the token is sent as an empty string.
                val token = if (activity != null) UserCacheManager.get(activity).token else ""
                val params1 = CommonParams.Builder()
                params1.add("YOUR_API_KEY", "apiKey")
                params1.add(token, "token")
                params1.add(testId, "quizId")
                params1.add(quizGuid, "quizguid")
                // A blank courseId is sent as "-1"; for example, a test with an empty courseId
                // starts its quiz with CourseID "-1".
                params1.add(if (!TextUtils.isEmpty(courseId)) courseId else "-1", "CourseID")
                params1.add(sourceUrl, "sourceUrl")
                val params: CommonParams = params1.build()
                // The request runs asynchronously, and StartQuizCallback receives the fragment,
                // the serialized params and both ids to handle the reply.
                val call = RestClient.getApi().startQuiz(params.getMap())
                call.enqueue(
                    StartQuizCallback(
                        this@SearchTestFragment,
                        activity,
                        params.toString(),
                        testId,
                        courseId
                    )
                )
            }

            binding.gvList.layoutManager = LinearLayoutManager(activity)
            binding.gvList.adapter = searchTestAdapter
            binding.tvCategoryFilter.text = if (catName.isNullOrEmpty()) "All" else catName
            // The empty-result placeholder links to the course-joining screen with all courses
            // selected, then finishes the current activity.
            binding.placeholder.tvNoRental2.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("default_selection", "show_all_courses")
                bundle.putBoolean("show_category_courses", true)
                startActivity(
                    Intent(activity, JoinNewCourseActivity::class.java)
                        .putExtras(bundle)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                if (activity != null) requireActivity().finish()
            }

            // Retry repeats the original query with whatever catName is current at that moment.
            binding.placeholder.tvRetry.setOnClickListener { searchTest2(query) }

            courses = ArrayList()
            binding.rvEnrolledCourses.isNestedScrollingEnabled = false

            binding.rvEnrolledCourses.layoutManager = LinearLayoutManager(activity)
            enrolledCoursesAdapter =
                CourseListAdapter2(activity, ItemClickCallback { pos, view ->
                    val item = courses[pos]
                    AnalyticsUtil.logCourseClick(activity, item.id)
                }, courses)
            binding.rvEnrolledCourses.adapter = enrolledCoursesAdapter

            // ViewModelProvider(this) returns the same instance for this fragment, so the observer
            // registered below sees the data requested here.
            val viewModel = ViewModelProvider(this).get(DiscussTabViewModel::class.java)
            viewModel.fetchData("enrolled_courses")

            // First load; it runs only when the binding is first created, not when the view is
            // recreated.
            searchTest2(query)

            binding.tvCategoryFilter.setOnClickListener {
                // The local copies shadow the fields, so the click handler below must use
                // this@SearchTestFragment to update the field.
                val categoryFilterList = categoryFilterList
                val catName = binding.tvCategoryFilter.text.toString()
                // position of the shown category in the list, -1 when it is not there
                var catPos = -1
                // Requires categoryFilterList to have come from the arguments; if it is null, the
                // !! throws when the filter is tapped.
                for (i in categoryFilterList!!.indices) {
                    // Matches by displayed name; "All" matches only if a category has exactly that
                    // name, otherwise catPos stays -1.
                    if (categoryFilterList[i].name == catName) {
                        catPos = i
                        break
                    }
                }
                val bottomSheetDialog =
                    BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme2)
                val categoryFilterBinding = FilterCategoryBinding.inflate(layoutInflater)
                bottomSheetDialog.setContentView(categoryFilterBinding.root)
                bottomSheetDialog.setCancelable(true)
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                bottomSheetDialog.behavior.state = 3
                val categoryAdapter = CategoryAdapter(
                    categoryFilterList,
                    catPos
                ) { position, view ->
                    binding.tvCategoryFilter.text = categoryFilterList[position].name
                    // Updates the field rather than the shadowing local, so that searchTest2 sends
                    // the chosen category.
                    this@SearchTestFragment.catName = categoryFilterList[position].name
                    bottomSheetDialog.dismiss()
                    // Re-runs the original query under the newly chosen category.
                    searchTest2(query)
                }

                categoryFilterBinding.tvCancel.setOnClickListener { bottomSheetDialog.dismiss() }

                categoryFilterBinding.rvCategories.setNestedScrollingEnabled(false)
                categoryFilterBinding.rvCategories
                    .setLayoutManager(LinearLayoutManager(activity))
                categoryFilterBinding.rvCategories.adapter = categoryAdapter
                bottomSheetDialog.show()
            }
        }

        // Registered on every view creation with viewLifecycleOwner, so each observer is removed
        // when its view is destroyed and never piles up.
        ViewModelProvider(this).get(DiscussTabViewModel::class.java).subjects.observe(
            viewLifecycleOwner,
            TestObserver(this)
        )
        // Set on every call, which keeps the sort listener on the current binding and fragment.
        binding.rvSort.setOnClickListener(SortMenuClickListener(this@SearchTestFragment))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Hides the list, the placeholder and the enrolled courses, then shows the shimmer until a
     * result arrives. It sends searchText, the token, sourceUrl and the current catName, fetching
     * on the IO scheduler and delivering on the main thread.
     */
    fun searchTest2(searchText: String?) {
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.shimmerFrameLayout.startShimmer()
        binding.gvList.visibility = View.GONE
        binding.placeholder.llNoResult.visibility = View.GONE
        binding.llEnrolledCourses.visibility = View.GONE
        val params1 = CommonParams.Builder()
        params1.add("YOUR_API_KEY", "apiKey")
        params1.add(searchText, "searchText")
        params1.add(UserCacheManager.get(activity).token, "token")
        params1.add(sourceUrl, "sourceUrl")
        params1.add(catName, "catName")
        val params: CommonParams = params1.build()
        val call = RestClient.getRxApi().searchTest(params.getMap())
        // On a network or parse error, an analytics event is logged and the stream ends empty
        // instead of failing, so the observer receives onComplete, which only hides the shimmer.
        val observable = call.doOnError { firebaseAnalytics.logEvent("Srch_Test", null) }
            .onErrorResumeNext { Observable.empty() }
        (observable).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<Test>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(list: ArrayList<Test>) {
                    // The reply can arrive after the fragment is detached; requireActivity and
                    // getString below would throw then.
                    if (!isAdded) return
                    allTests.addAll(list)
                    // The old results are dropped only once a new list arrives, so they stay in
                    // place while the search is loading.
                    tests.clear()
                    binding.shimmerFrameLayout.stopShimmer()
                    binding.shimmerFrameLayout.visibility = View.GONE
                    // For example, with catName "Physics" and an empty result, a toast is shown,
                    // catName becomes "", and the search repeats. If that search is also empty,
                    // the no-result placeholder appears, so the retry happens at most once.
                    if (list.isEmpty()) {
                        if (!catName.isNullOrEmpty()) {
                            // nothing in the selected category, so search again without it
                            Toast.makeText(
                                requireActivity(),
                                "No Test found for " + catName + "\nShowing all results ",
                                Toast.LENGTH_SHORT
                            ).show()
                            catName = ""
                            searchTest2(searchText)
                        } else {
                            binding.placeholder.llNoResult.visibility = View.VISIBLE
                            binding.placeholder.noResultDetails.visibility = View.GONE
                            binding.placeholder.llNewAdded.visibility = View.VISIBLE
                            // Fills '%s' with searchText, so the message names the query that
                            // found nothing.
                            binding.placeholder.tvNodata.text = String.format(
                                """${getString(R.string.no_results_found_for)}${" '%s'"}
 ${getString(R.string.you_can_try_again)}""", searchText
                            )
                            // With no results, the enrolled courses are shown as an alternative.
                            binding.llEnrolledCourses.visibility = View.VISIBLE
                        }
                    } else {
                        binding.gvList.visibility = View.VISIBLE
                        binding.llEnrolledCourses.visibility = View.GONE
                        binding.placeholder.llNoResult.visibility = View.GONE
                        tests.addAll(list)
                    }
                    // Runs in every branch, including the category-retry branch where tests has
                    // just been cleared, so a stale list never stays on screen.
                    searchTestAdapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    binding.shimmerFrameLayout.stopShimmer()
                    binding.shimmerFrameLayout.visibility = View.GONE
                    binding.placeholder.tvNodata.text = e.message
                    binding.placeholder.llRetry.visibility = View.GONE
                    binding.placeholder.progressBarRetry.stopSpinning()
                    binding.placeholder.progressBarRetry.visibility = View.GONE
                }

                override fun onComplete() {
                    binding.shimmerFrameLayout.stopShimmer()
                    binding.shimmerFrameLayout.visibility = View.GONE
                }
            })
    }

    /**
     * Opens the sort popup anchored to tvSort, even though the listener is attached to rvSort.
     */
    class SortMenuClickListener(val fragment: SearchTestFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            if (fragment.activity != null) {
                val popup = PopupMenu(fragment.requireActivity(), fragment.binding.tvSort)
                popup.menuInflater.inflate(
                    R.menu.menu_sortby_search_test, popup.menu
                )
                popup.setOnMenuItemClickListener(SortMenuItemClickListener(this))
                popup.show()
            }
        }

        class SortMenuItemClickListener(val sortMenuClickListener: SortMenuClickListener) :
            PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Each sort runs the comparator and then reverses the result, so the list ends up
                // in the opposite of the comparator's order. The change is made in place on the
                // list the adapter displays.
                return if (item.itemId == R.id.action_no_of_question) {
                    sortMenuClickListener.fragment.firebaseAnalytics.logEvent("searchScr_content_sort_questions", null)
                    val tests = sortMenuClickListener.fragment.tests
                    // An empty list is left as it is, but the adapter is still notified.
                    if (tests != null && tests.size != 0) {
                        Collections.sort(
                            sortMenuClickListener.fragment.tests,
                            TestReverseComparator()
                        )
                        Collections.reverse(sortMenuClickListener.fragment.tests)
                    }
                    sortMenuClickListener.fragment.searchTestAdapter.notifyDataSetChanged()
                    true
                } else if (item.itemId == R.id.action_most_attempted) {
                    sortMenuClickListener.fragment.firebaseAnalytics.logEvent("searchScr_test_sort_atmpt", null)
                    val tests = sortMenuClickListener.fragment.tests
                    if (tests != null && tests.size != 0) {
                        Collections.sort(
                            sortMenuClickListener.fragment.tests, AttemptsComparator(1)
                        )
                        Collections.reverse(sortMenuClickListener.fragment.tests)
                    }
                    sortMenuClickListener.fragment.searchTestAdapter.notifyDataSetChanged()
                    true
                } else {
                    onMenuItemClick(item)
                }
            }
        }
    }
}
