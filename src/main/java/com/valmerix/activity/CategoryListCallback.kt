package com.valmerix.activity

import android.app.Activity
import com.valmerix.datamodels.Category
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/**
 * The user's exam categories (getUserCategoryList) become the result tabs' category filter; the
 * course results then open, and the tab the screen was opened for. Without the categories the
 * results open all the same, with nothing to filter by.
 */
class CategoryListCallback(val screen: SearchResultActivity, activity: Activity, params: String) :
    ResponseResolver<ArrayList<Category>>(activity, "UserCategoryList", params) {
    override fun success(categories: ArrayList<Category>) {
        screen.categoryFilterList!!.addAll(categories)
        showResults()
    }

    override fun failure(error: APIError?) = showResults()

    private fun showResults() {
        screen.openResultsFragment()
        screen.showTab(screen.defaultTab)
    }
}
