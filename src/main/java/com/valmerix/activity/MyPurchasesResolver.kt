/*
 * Both outcomes end the same way: the spinner and placeholder are hidden and the main layout is
 * shown. On success, a MyPurchasesAdapter is also bound with two tap callbacks. The first sends a
 * course purchase to its course page and anything else to payment. The second always goes to
 * payment.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.adapterk.MyPurchasesAdapter
import com.valmerix.model.MyPurchaseNew
import com.valmerix.model.PurchasesData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.AnalyticsUtil

/**
 * The older my-purchases screen's purchases (getPurchaseBundle): the loading placeholder goes and
 * the purchases show. A purchased course opens its page, a bundle (and extend) the payment screen.
 */
class MyPurchasesResolver(private val activity: MyPurchasesActivity, params: String) :
    ResponseResolver<MyPurchaseNew>(activity, "GetMyPurchasedbundles", params) {

    /**
     * A null answer still reveals the main layout, with an empty list submitted.
     */
    override fun success(answer: MyPurchaseNew?) {
        showMain()
        val adapter = MyPurchasesAdapter({ purchase ->
            if (purchase.isCoursePurchase) AnalyticsUtil.openCourse(activity, purchase.courseId.toString()) else pay(purchase)
        }, ::pay)
        activity.binding.rvPurchases.layoutManager = LinearLayoutManager(activity)
        activity.binding.rvPurchases.adapter = adapter
        adapter.submitList(answer?.purchases ?: emptyList())
    }

    /**
     * A failed call also hides the placeholder, so the screen does not stay loading. The list is
     * left without an adapter.
     */
    override fun failure(error: APIError) = showMain()

    private fun showMain() {
        activity.binding.progressWheel.stopSpinning()
        activity.binding.progressWheel.visibility = View.GONE
        activity.binding.rlPlaceholder.visibility = View.GONE
        activity.binding.llMainLayout.visibility = View.VISIBLE
    }

    /**
     * bundleId goes in as an Int through toInt(), while courseId goes in as a String. That String
     * is the purchase's course id for a course purchase, else "0".
     */
    private fun pay(purchase: PurchasesData) {
        activity.startActivity(Intent(activity, PaymentBaseActivity::class.java)
            .putExtra("catId", purchase.catId).putExtra("catName", purchase.catName)
            .putExtra("bundleId", purchase.bundleId.toInt())
            .putExtra("courseId", if (purchase.isCoursePurchase) purchase.courseId.toString() else "0"))
    }
}
