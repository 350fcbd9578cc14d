/*
 * Lists tests from the user's enrolled courses in a swipe-to-refresh list. onCreate reads classId
 * from the arguments. onCreateView finds the refresh layout, placeholder and list, wraps them in a
 * RefreshListBinding, creates the adapter and starts the first request. loadEnrolledTests runs on
 * creation and on each swipe. Its callback either replaces the contents of the tests list or shows
 * an empty, error or no-internet state through headerBinding, which is the placeholder binding.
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
import com.valmerix.databinding.PlaceholderRetryBinding
import com.valmerix.databinding.RefreshListBinding
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager

/**
 * The class is open, but onCreate and onCreateView are final, so subclasses cannot change how the
 * screen is set up.
 */
open class ClassEnrolledTestFragment : Fragment() {
    /**
     * Defaults to 0 when no arguments or no classId key are present. It is passed to the adapter
     * but not sent with the request.
     */
    var classId = 0
    /**
     * binding, tests and adapter are lateinit and are assigned only in onCreateView, so loading
     * before the view exists fails.
     */
    lateinit var binding : RefreshListBinding
    lateinit var tests : ArrayList<Test>
    lateinit var adapter : TestScoreAdapter

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            classId = it.getInt("classId")
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is not used as a parent during inflation.
        val view = inflater.inflate(LayoutIds.fragment_class_enrolled_test, null, false)

        // look up each required child view; the first one missing is reported
        var missingId = ViewIds.mSwipeRefreshLayout
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(missingId)
        if (refreshLayout != null) {
            missingId = ViewIds.placeholder
            val placeholderView = view.findViewById<View>(missingId)
            if (placeholderView != null) {
                val placeholderBinding = PlaceholderRetryBinding.bind(placeholderView)
                missingId = ViewIds.rvEnrolledTest
                val recyclerView = view.findViewById<RecyclerView>(missingId)
                if (recyclerView != null) {
                    // The placeholder binding passed third is reached later as headerBinding.
                    binding = RefreshListBinding(view as RelativeLayout, refreshLayout, placeholderBinding, recyclerView, 0)

                    tests = ArrayList()

                    // The adapter receives the same list object that the callback clears and
                    // refills.
                    adapter = TestScoreAdapter(requireActivity(), tests, classId, false)
                    binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                    binding.recyclerView.adapter = adapter
                    // A swipe reloads without emptying the list, so the current rows stay in place
                    // during the request.
                    binding.refreshLayout.setOnRefreshListener{ loadEnrolledTests()}

                    loadEnrolledTests()

                    // Returned only after every required child was found. Otherwise control falls
                    // through to the exception below.
                    return binding.rootLayout
                }
            }
        }
        // missingId holds the id of the first lookup that returned null, so the message names
        // exactly that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun loadEnrolledTests()
    {
        // The loading placeholder appears only when there are no rows yet, which means the first
        // load or a list left empty by the last response.
        if (tests.size==0) {
            binding.headerBinding.rootContainer.visibility = View.VISIBLE
            binding.headerBinding.tvPlaceholder.text = CommonUtil.getLoadingText(requireActivity())
            binding.headerBinding.progressWheel.spin()
            binding.headerBinding.progressWheel.visibility = View.VISIBLE
            binding.headerBinding.llNoInternet.visibility = View.GONE
        }
        val builder = CommonParams.Builder()
        // The token is read through UserCacheManager.getInstance on each call. Unlike the
        // attempted-tests request, no user id is added.
        builder.add(UserCacheManager.getInstance(activity).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(builder)
        // The request runs asynchronously, and success or onError is invoked later on the
        // ResponseResolver subclass.
        RestClient.getApiService().getTestFromEnrolledCourses(commonParams.getMap()).enqueue(object:ResponseResolver<ArrayList<Test>>(activity, "Class_EnrolledTest", commonParams.toString()){
            override fun success(t: ArrayList<Test>) {
                // The no-internet row and both spinners are reset before the list is updated.
                binding.headerBinding.llNoInternet.visibility = View.GONE
                binding.refreshLayout.isRefreshing = false
                binding.headerBinding.progressWheel.stopSpinning()
                binding.headerBinding.progressWheel.visibility = View.GONE

                // A non-empty result replaces the whole list. An empty one clears the old rows and
                // shows no_test_found.
                if (t.size!=0) {
                    tests.clear()
                    tests.addAll(t)
                    adapter.notifyDataSetChanged()
                    binding.headerBinding.rootContainer.visibility = View.GONE
                } else {
                    tests.clear()
                    adapter.notifyDataSetChanged()
                    binding.headerBinding.tvPlaceholder.setText(StringRes.no_test_found)
                    binding.headerBinding.rootContainer.visibility = View.VISIBLE
                }
            }

            // The list is left unchanged on error, and rootContainer visibility is not touched.
            // Error text therefore appears only if the placeholder was already showing.
            override fun onError(e: APIError?) {
                binding.refreshLayout.isRefreshing = false
                // e is asserted non-null. A network error shows the no-internet row, and any other
                // error puts its message in the placeholder text.
                if (e!!.isNetworkError()) {
                    binding.headerBinding.llNoInternet.visibility = View.VISIBLE
                } else {
                    binding.headerBinding.tvPlaceholder.text = e.getErrorMessage()
                    binding.headerBinding.llNoInternet.visibility = View.GONE
                }
                binding.headerBinding.progressWheel.stopSpinning()
                binding.headerBinding.progressWheel.visibility = View.GONE
            }
        })
    }
}
