package com.valmerix.activity

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.RecommendationsResponse
import com.valmerix.fragment.RecommendationsResolver
import com.valmerix.util.NavigationUtil

/**
 * A tapped row of a recommended list; kind tells which list.
 * 1 (data: the courses, target: the saved list screen): a revision course opens its practice, as
 * the saved list's course rows do (ItemClickDispatcher kind 0).
 * 3 (data: the recommendations' resolver, target: its response): a recommended test opens.
 */
class RecommendationAdapterCallback(private val kind: Int, private val data: Any?, private val target: Any) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        when (kind) {
            1 -> @Suppress("UNCHECKED_CAST")
            ItemClickDispatcher(0, target, data as List<Course>).onItemClick(position, view)
            3 -> {
                val test = (target as RecommendationsResponse).tests[position]
                NavigationUtil.openTest((data as RecommendationsResolver).fragment.requireActivity(), test.contentId, null, null)
            }
        }
    }
}
