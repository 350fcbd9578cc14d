/*
 * Opens PaymentBaseActivity with extras that name the course, the test and the bundle, tagged with
 * source "Paid Test". The activity and bundleId come from the ButtonClickListener passed in as
 * adapter.
 */
package com.valmerix.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.payment.ui.PaymentBaseActivity

/** The locked-test sheet's "view more plans": opens the payment screen's plans for the test. */
class ViewMorePlansClickListener(
    val adapter: ButtonClickListener,
    val courseId: String?,
    val testId: String?,
    val isInfinity: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        bundle.putString("source", "Paid Test")
        // The test is sent as "qid=" plus its id: testId 42 gives "qid=42".
        bundle.putString("id", "qid=$testId")
        bundle.putInt("bundleId", adapter.bundleId)
        bundle.putBoolean("isInfinity", isInfinity)
        adapter.activity.startActivity(Intent(adapter.activity, PaymentBaseActivity::class.java).putExtras(bundle))
    }
}
