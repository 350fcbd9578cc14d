/*
 * Lists the tests the user has attempted and lets a swipe reload them. onCreate reads classId from
 * the arguments. onCreateView finds the three child views, wraps them in a
 * DialogSingleButtonBinding, builds the adapter and starts the first load. loadAttemptedTests runs
 * on creation and on each swipe, and it shows the loading placeholder only while the list is
 * empty. Its callback either replaces the contents of tests or puts an error or no-internet state
 * on the placeholder. The same tests list object is passed to the adapter, and each change to it
 * is followed by a notify call.
 */
package com.valmerix.leaderboardgroupchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.TestScoreAdapter
import com.valmerix.databinding.DialogSingleButtonBinding
import com.valmerix.databinding.PlaceholderRetryBinding
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager

/**
 * The class is open, but its lifecycle overrides are final, so a subclass cannot change how
 * arguments are read or how the view is built.
 */
open class ClassAttemptedTestFragment : Fragment() {
    /**
     * Stays 0 when there are no arguments or the key is absent, because Bundle.getInt returns 0
     * for a missing key.
     */
    var classId = 0
    /**
     * The lateinit fields are set only in onCreateView, so calling loadAttemptedTests before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding : DialogSingleButtonBinding
    lateinit var tests : ArrayList<Test>
    lateinit var userCacheManager : UserCacheManager
    lateinit var adapter : TestScoreAdapter

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments the block is skipped and classId keeps its default.
        arguments?.let {
            classId = it.getInt("classId")
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container parameter is ignored, and the view is inflated with no parent.
        val view = inflater.inflate(LayoutIds.fragment_class_attempted_test, null, false)

        // look up each required child view; the first one missing is reported
        var missingId = ViewIds.mSwipeRefreshLayout
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(missingId)
        if (refreshLayout != null) {
            missingId = ViewIds.placeholder
            val placeholderView = view.findViewById<View>(missingId)
            if (placeholderView != null) {
                // The placeholder view is bound as a PlaceholderRetryBinding so its loader, text
                // and no-internet row can be reached later through secondChild.
                val placeholderBinding = PlaceholderRetryBinding.bind(placeholderView)
                missingId = ViewIds.rvAttemptedTest
                val recyclerView = view.findViewById<RecyclerView>(missingId)
                if (recyclerView != null) {
                    // In this binding, thirdChild holds the RecyclerView, firstChild the
                    // SwipeRefreshLayout and secondChild the placeholder binding. The casts below
                    // depend on this argument order.
                    binding = DialogSingleButtonBinding(view as RelativeLayout, refreshLayout, placeholderBinding, recyclerView, 2)

                    tests = ArrayList()
                    userCacheManager = UserCacheManager(activity)

                    // The adapter gets the same list object that loadAttemptedTests later clears
                    // and refills.
                    adapter = TestScoreAdapter(requireActivity(), tests, classId, true)
                    (binding.thirdChild as RecyclerView).layoutManager = LinearLayoutManager(activity)
                    (binding.thirdChild as RecyclerView).adapter = adapter
                    (binding.firstChild as SwipeRefreshLayout).setOnRefreshListener{ loadAttemptedTests()}

                    // The first request starts before the view is returned, and binding is already
                    // set by the time the callback runs.
                    loadAttemptedTests()

                    return binding.root as RelativeLayout
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that view. For
        // example, if placeholder is absent the message names placeholder, not rvAttemptedTest.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun loadAttemptedTests()
    {
        // With rows already shown, as after a swipe, the placeholder is left alone and only the
        // refresh spinner shows progress.
        if (tests.size==0) {
            (binding.secondChild as PlaceholderRetryBinding).rootContainer.visibility = View.VISIBLE
            (binding.secondChild as PlaceholderRetryBinding).tvPlaceholder.text = CommonUtil.getLoadingText(requireActivity())
            (binding.secondChild as PlaceholderRetryBinding).progressWheel.spin()
            (binding.secondChild as PlaceholderRetryBinding).progressWheel.visibility = View.VISIBLE
            (binding.secondChild as PlaceholderRetryBinding).llNoInternet.visibility = View.GONE
        }
        // Each add pairs a value with the key name given second, and getMap turns the result into
        // the request's parameters.
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getUserId(), "UserId")
        val commonParams = CommonParams(builder)
        // The call is asynchronous. success or onError runs later through the ResponseResolver
        // subclass, which also gets a tag and the parameters as a string.
        RestClient.getApiService().getAttemptedTests(commonParams.getMap()).enqueue(object:ResponseResolver<ArrayList<Test>>(activity, "Class_EnrolledTest", commonParams.toString()){
            // The refresh spinner and the placeholder loader are stopped on both branches before
            // the result is checked.
            override fun success(t: ArrayList<Test>) {
                (binding.secondChild as PlaceholderRetryBinding).llNoInternet.visibility = View.GONE
                (binding.firstChild as SwipeRefreshLayout).isRefreshing = false
                (binding.secondChild as PlaceholderRetryBinding).progressWheel.stopSpinning()
                (binding.secondChild as PlaceholderRetryBinding).progressWheel.visibility = View.GONE

                // A non-empty result replaces the whole list. An empty one clears the old rows and
                // shows the no-tests text.
                if (t.size!=0) {
                    tests.clear()
                    tests.addAll(t)
                    adapter.notifyDataSetChanged()
                    (binding.secondChild as PlaceholderRetryBinding).rootContainer.visibility = View.GONE
                } else {
                    tests.clear()
                    adapter.notifyDataSetChanged()
                    (binding.secondChild as PlaceholderRetryBinding).tvPlaceholder.setText(StringRes.no_tests_attempted)
                    (binding.secondChild as PlaceholderRetryBinding).rootContainer.visibility = View.VISIBLE
                }
            }

            // On error the list keeps its current rows, and the placeholder's rootContainer
            // visibility is not changed. The message therefore shows only if the placeholder was
            // already visible.
            override fun onError(e: APIError?) {
                (binding.firstChild as SwipeRefreshLayout).isRefreshing = false
                // e is asserted non-null with !!. A network error shows the no-internet row, and
                // any other error writes its message into the placeholder text.
                if (e!!.isNetworkError()) {
                    (binding.secondChild as PlaceholderRetryBinding).llNoInternet.visibility = View.VISIBLE
                } else {
                    (binding.secondChild as PlaceholderRetryBinding).tvPlaceholder.text = e.getErrorMessage()
                    (binding.secondChild as PlaceholderRetryBinding).llNoInternet.visibility = View.GONE
                }
                (binding.secondChild as PlaceholderRetryBinding).progressWheel.stopSpinning()
                (binding.secondChild as PlaceholderRetryBinding).progressWheel.visibility = View.GONE
            }
        })
    }
}
