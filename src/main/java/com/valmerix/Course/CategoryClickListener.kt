package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * An Infinity card of a category (catId, catName): the plans. kind says which card: 4 the banner,
 * 2 the older card; each logs its own event.
 */
open class CategoryClickListener(val fragment: Fragment, val catId: String?, val catName: String?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(activity)
            .logEvent(if (kind == 2) "LearnScr_headerTestScr_Infinity_Ad_old_click" else "LearnScr_headerTestScr_Infinity_Ad_click", null)
        val bundle = Bundle()
        bundle.putString("catId", catId)
        bundle.putString("catName", catName)
        bundle.putString("source", "Infinity Ad")
        activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
    }
}

/** The older Infinity card's name for the same click. */
class CategoryActionListener(fragment: Fragment, catId: String?, catName: String?, kind: Int) :
    CategoryClickListener(fragment, catId, catName, kind)
