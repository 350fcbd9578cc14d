package com.valmerix.Course

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.valmerix.payment.ui.PaymentBaseActivity

/** Opens the plans (the payment screen) from a fragment; source tells where from (5: the streak sheet). */
class PlansClickListener(private val fragment: Fragment, private val source: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.startActivity(Intent(fragment.requireActivity(), PaymentBaseActivity::class.java).putExtra("source", source))
    }
}
