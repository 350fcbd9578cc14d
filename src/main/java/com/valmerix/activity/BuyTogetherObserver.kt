package com.valmerix.activity

import android.content.Intent
import android.view.View
import com.valmerix.ColorRes
import com.valmerix.adapter.BundleAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.BundleResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Shows the bundles bought together with the user's category (getBuyTogethrContent) in the older
 * my-purchases screen: five, and "view all" when there are more, on the three colours in turn;
 * none, or a failure, hides the section. A tap opens the payment screen for the bundle.
 */
class BuyTogetherObserver(private val activity: MyPurchasesActivity) : Observer<BundleResponse> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: BundleResponse) {
        val binding = activity.binding
        binding.lrShimmer.visibility = View.GONE
        activity.purchases.clear()
        val colors = listOf(ColorRes.infinityColor1, ColorRes.infinityColor2, ColorRes.infinityColor3)
        response.data?.forEachIndexed { i, item ->
            item.setColor(colors[i % colors.size])
            activity.purchases.add(item)
        }
        if (activity.purchases.isEmpty()) {
            binding.llBuyTogether.visibility = View.GONE
            return
        }
        activity.adapter = BundleAdapter(activity, activity.purchases, ItemClickCallback { position, _ ->
            val item = activity.purchases[position] as BundleItem
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java)
                .putExtra("catId", activity.catId).putExtra("catName", activity.catName)
                .putExtra("bundleId", item.bundleId.toInt()).putExtra("courseId", "0"))
        })
        activity.adapter.displayCount = minOf(5, activity.purchases.size)
        binding.tvViewallBuyTogether.visibility = if (activity.purchases.size > 5) View.VISIBLE else View.GONE
        binding.rvBuyTogether.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        binding.rvBuyTogether.adapter = activity.adapter
    }

    override fun onError(e: Throwable) {
        activity.binding.lrShimmer.visibility = View.GONE
        activity.binding.llBuyTogether.visibility = View.GONE
    }

    override fun onComplete() {}
}
