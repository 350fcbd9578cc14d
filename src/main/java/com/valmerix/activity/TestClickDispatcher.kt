package com.valmerix.activity

import android.view.View
import com.valmerix.callback.ItemClickListener
import com.valmerix.datamodels.RecommendationsResponse
import com.valmerix.fragment.RecommendedDocFragment
import com.valmerix.util.NavigationUtil

/**
 * A tap on a test of a list of recommendations. Kind 2: an older recommended test of the
 * recommended content (RecommendedDocFragment) starts.
 */
class TestClickDispatcher(private val target: Any, private val data: Any?, private val kind: Int) : ItemClickListener {
    override fun onItemClick(position: Int, view: View?) {
        if (kind == 2) {
            val fragment = target as RecommendedDocFragment
            val test = (data as RecommendationsResponse).tests[position]
            NavigationUtil.openTest(fragment.requireActivity(), test.contentId, null, null)
        }
    }
}
