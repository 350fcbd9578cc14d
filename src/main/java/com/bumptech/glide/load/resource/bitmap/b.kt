package com.bumptech.glide.load.resource.bitmap

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.StringRes
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.SearchCourseFragment

/**
 * App code the shrinker parked in a library package: the category picked in the course search's
 * filter sheet becomes the filter (and the category of "view all courses of"), and the search
 * runs again in it.
 */
class b(val fragment: SearchCourseFragment, val dialog: BottomSheetDialog) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val category = fragment.categoryFilterList!![position]
        dialog.dismiss()
        fragment.catId = category.id
        fragment.catName = category.name
        fragment.selectedCategory = category.name ?: ""
        fragment.binding!!.tvCategoryFilter.text = fragment.selectedCategory
        fragment.binding!!.tvExploreAllCourses.text =
            String.format(fragment.getString(StringRes.view_all_courses_of) + " %s", fragment.catName)
        fragment.searchCourses(fragment.query)
        if (fragment.scrollLoaded) SearchCourseFragment.searchAll(fragment, fragment.query, fragment.catName)
    }
}
