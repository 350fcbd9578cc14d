package com.valmerix.adapterk

import android.view.View
import com.valmerix.datamodels.CourseDictionary

/** Reports the row's category and position to the adapter's owner. */
class CategoryClickListener(
    val onItemClicked: (CourseDictionary.UserCategoriesOfInterest, Int) -> Unit,
    val item: CourseDictionary.UserCategoriesOfInterest,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        onItemClicked(item, position)
    }
}
