/*
 * Handles the enrolled-categories response for the purchases screen. A non-empty list replaces the
 * activity's categoryList and shows at most two entries through recentCategoryAdapter, with a
 * view-more link when there are more. An empty response or a failure hides the whole section.
 */
package com.valmerix.ui.activities

import android.view.View
import com.valmerix.databinding.ActivityMyPurchaseNewBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.model.UserEnrolledData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class EnrolledCategoryResolver(
    private val activity: MyPurchasesActivityK,
    params: String
) : ResponseResolver<List<UserEnrolledData?>?>(activity, "User_EnrolledCategory", params)  {

    override fun failure(error: APIError) {
        (activity.binding as ActivityMyPurchaseNewBinding).llEnrolledCategories.setVisibility(View.GONE)
    }

    override fun success(response: List<UserEnrolledData?>?) {
        // An empty list is treated like a failure and hides the section.
        if (response!!.size != 0) {
            (activity.binding as ActivityMyPurchaseNewBinding).llEnrolledCategories.setVisibility(View.VISIBLE)
            // Clearing first means a repeated success replaces the list instead of appending to
            // it.
            activity.categoryList.clear()
            for (i in response.indices) {
                val item = response[i]
                println("index = $i, item = $item ")
                activity.categoryList.add(
                    BundleItem(
                        item!!.categoryName,
                        "" + item.categoryId,
                        item.categoryImage,
                        item.categoryType
                    )
                )
            }
            activity.categoryList.size
            // The adapter's cap limits how many rows it shows. With 2 categories, both are shown
            // and the link is hidden. With 5 categories, the cap is 2 and the link opens the rest
            // through onViewMoreCategoriesClick.
            if (activity.categoryList.size <= 2) {
                (activity.binding as ActivityMyPurchaseNewBinding).tvViewMore.setVisibility(View.GONE)
                activity.recentCategoryAdapter!!.maxItemCount = activity.categoryList.size
            } else {
                activity.recentCategoryAdapter!!.maxItemCount = 2
                (activity.binding as ActivityMyPurchaseNewBinding).tvViewMore.setVisibility(View.VISIBLE)
            }
            (activity.binding as ActivityMyPurchaseNewBinding).tvViewMore.setOnClickListener {
                activity.onViewMoreCategoriesClick()
            }
            // Marking the adapter loaded before notifying lets it render real rows on this
            // refresh.
            activity.recentCategoryAdapter!!.isLoaded = true
            activity.recentCategoryAdapter!!.notifyDataSetChanged()
        } else {
            (activity.binding as ActivityMyPurchaseNewBinding).llEnrolledCategories.setVisibility(View.GONE)
        }
    }
}
