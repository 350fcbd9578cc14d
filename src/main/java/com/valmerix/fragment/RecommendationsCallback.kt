/*
 * Binds the recommended-tests answer to the fragment's section. Success hides llRecommendedTests
 * for a null or empty answer and otherwise shows it with a vertical TestListAdapter, and failure
 * hides it. Both paths go through fragment.binding, so the fragment's view must exist when the
 * answer arrives.
 */
package com.valmerix.fragment

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.adapter.TestListAdapter
import com.valmerix.callback.ItemClickListener
import com.valmerix.datamodels.RecommendationsResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.NavigationUtil

/**
 * The getRecommendations answer of the recommended tests: the recommended tests are listed (a tap
 * starts the test); without tests the list stays hidden.
 */
class RecommendationsCallback(val fragment: RecommendedTestFragment, activity: Activity, params: String) :
    ResponseResolver<RecommendationsResponse>(activity, "Recommendations", params) {

    override fun success(response: RecommendationsResponse) {
        val tests = response.getTests()
        val binding = fragment.binding
        // Returning here leaves the list untouched, so no adapter or layout manager is set for an
        // empty answer.
        if (tests.isNullOrEmpty()) {
            binding.llRecommendedTests.visibility = View.GONE
            return
        }
        binding.llRecommendedTests.visibility = View.VISIBLE
        binding.rvRecommendedTests.layoutManager = LinearLayoutManager(fragment.fragmentActivity)
        // The click handler indexes the same tests list the adapter shows, so a tap at position 2
        // opens the content id of tests[2].
        binding.rvRecommendedTests.adapter = TestListAdapter(fragment.fragmentActivity, tests, ItemClickListener { position, _ ->
            NavigationUtil.openTest(fragment.fragmentActivity, tests[position].getContentId(), null, null)
        })
    }

    override fun failure(error: APIError) {
        fragment.binding.llRecommendedTests.visibility = View.GONE
    }
}
