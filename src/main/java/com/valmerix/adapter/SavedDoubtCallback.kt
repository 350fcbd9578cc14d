package com.valmerix.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.NavigationUtil

/**
 * A test row of a chapter's list (TestListAdapter2): a locked test the user has not attempted
 * opens the plans of the user's category; any other test opens.
 */
class SavedDoubtCallback(private val adapter: TestListAdapter2, private val test: Test, private val attempted: Boolean) :
    View.OnClickListener {
    override fun onClick(view: View) {
        adapter.analytics.logEvent("TestList_test_click", null)
        if (test.isLocked() && !attempted) {
            val extras = Bundle()
            extras.putString("catId", adapter.prefs.getString("catId", "0"))
            extras.putString("catName", adapter.prefs.getString("catName", "0"))
            extras.putString("courseId", test.getCourseId())
            adapter.activity.startActivity(Intent(adapter.activity, PaymentBaseActivity::class.java).putExtras(extras))
        } else {
            NavigationUtil.openTest(adapter.activity, test.getId(), test.getQuizGuid(), test.getCourseId())
        }
    }
}
