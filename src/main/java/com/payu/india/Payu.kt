package com.payu.india

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.ExploreCourseFragment

/** App code the shrinker parked under a payment SDK's name (no PayU code is here). */
class Payu {
    /** A sub-category picked on the explore screen: it is marked and its first page of courses loads. */
    class a(val fragment: ExploreCourseFragment) : ItemClickCallback {
        override fun onItemClick(position: Int, view: View) {
            val category = fragment.childCategories.getOrNull(position) ?: return
            fragment.childCategoryAdapter.selectedPosition = position
            fragment.childCategoryAdapter.notifyDataSetChanged()
            fragment.selectedSubCategoryId = category.id ?: ""
            fragment.selectedSubCategoryName = category.name ?: ""
            (fragment.binding.dividerFour as android.widget.TextView).text = category.name
            fragment.categoryId = category.id
            fragment.pageNumber = 0
            fragment.hasMoreCourses = true
            fragment.loadCoursesPage()
        }
    }
}
