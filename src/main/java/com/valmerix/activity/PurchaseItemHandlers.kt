package com.valmerix.activity

import android.content.Intent
import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.BundleItem
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.util.CommonUtil

// My purchases' list taps (MyPurchasesActivityK): each opens the payment screen, offline the
// no-network notice instead.

/** A bundle bought together: the payment screen for the bundle. */
class BuyTogetherClickHandler(private val activity: MyPurchasesActivityK) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val item = activity.enrolledCategoryAdapter!!.items[position] as BundleItem
        pay(activity, item.catId, item.catName, item.bundleId.toInt())
    }
}

/** An exam of the user's: the payment screen for the exam category's package. */
class MyExamClickHandler(private val activity: MyPurchasesActivityK, val kind: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val item = activity.categoryList[position] as BundleItem
        pay(activity, item.catId, item.catName, 0)
    }
}

private fun pay(activity: MyPurchasesActivityK, catId: String?, catName: String?, bundleId: Int) {
    if (!CommonUtil.isNetworkAvailable(activity)) {
        androidx.compose.foundation.gestures.H.W(activity)
        return
    }
    activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtra("catId", catId)
        .putExtra("catName", catName).putExtra("bundleId", bundleId).putExtra("courseId", "0"))
}
