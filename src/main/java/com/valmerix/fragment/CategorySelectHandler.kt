package com.valmerix.fragment

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.model.MyPurchaseNew
import com.valmerix.ui.activities.MyPurchasesActivityK

/** A purchased category picked in my purchases: its courses from the first page. */
class CategorySelectHandler(val kind: Int, private val activity: MyPurchasesActivityK, private val data: MyPurchaseNew) :
    ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        activity.pageNumber = 1
        activity.selectedPosition = position
        activity.onInterestCategoryClicked(position, data)
    }
}
