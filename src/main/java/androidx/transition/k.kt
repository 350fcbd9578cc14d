package androidx.transition

import com.valmerix.adapter.ExploreCategoryAdapter
import com.valmerix.fragment.ExploreCourseFragment

/**
 * App code the shrinker parked in a library package: a main category picked on the explore screen
 * is marked and its sub-categories load.
 */
class k(val fragment: ExploreCourseFragment) : ExploreCategoryAdapter.CategoryClickListener {
    override fun onCategoryClick(name: String?, position: Int, id: String?, subCategory: String) {
        fragment.mainCategoryName = name
        fragment.exploreCategoryAdapter.selectedPosition = position
        fragment.exploreCategoryAdapter.notifyDataSetChanged()
        fragment.childCategories.clear()
        fragment.childCategoryAdapter.notifyDataSetChanged()
        fragment.binding.scrollView.visibility = android.view.View.VISIBLE
        fragment.loadDividedSubCategories(id)
    }
}
