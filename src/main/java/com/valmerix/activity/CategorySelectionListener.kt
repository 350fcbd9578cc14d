/*
 * Keeps LeaveCategoryActivity's selectedCategories in step with one category's checkbox, adding or
 * removing the category's id as a string.
 */
package com.valmerix.activity

import android.view.View
import com.valmerix.datamodels.CourseDictionary

/** Ticks or unticks a category on LeaveCategoryActivity: its id joins or leaves the selection. */
class CategorySelectionListener(
    val adapter: LeaveCategoryActivity.CategoryAdapter,
    val category: CourseDictionary.UserCategoriesOfInterest,
    val holder: LeaveCategoryActivity.CategoryAdapter.CategoryViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = holder.itemView.context as LeaveCategoryActivity
        val id = category.id.toString()
        if (holder.categoryCheckBox.isChecked) {
            // The contains check keeps an id from entering the list twice; removing an id that is
            // absent leaves the list as it was.
            if (!activity.selectedCategories.contains(id)) activity.selectedCategories.add(id)
        } else {
            activity.selectedCategories.remove(id)
        }
    }
}
