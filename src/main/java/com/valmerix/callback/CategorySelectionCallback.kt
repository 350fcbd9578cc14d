package com.valmerix.callback

/** Told which category of a list was picked ("-1": the entry that shows them all again). */
interface CategorySelectionCallback {
    fun onCategorySelected(categoryId: String, position: Int, catName: String?, categoryName: String?)
}
