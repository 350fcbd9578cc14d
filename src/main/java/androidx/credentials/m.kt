package androidx.credentials

import android.content.Intent
import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.StoreFragment
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * The app's list tap under the shrinker's name (no credentials code). Kind 3: a bundle sold
 * together in the store opens the payment screen for it.
 */
class m(private val target: Any, private val kind: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val fragment = target as StoreFragment
        val bundle = fragment.bundles[position]
        fragment.analytics.logEvent("Store_BuyTogether_click", null)
        fragment.startActivity(Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
            .putExtra("catId", fragment.catId).putExtra("catName", fragment.catName)
            .putExtra("bundleId", bundle.bundleId.toInt()).putExtra("courseId", "0"))
    }
}
