/*
 * Non-subscribers go to the payment screen with the test's course and the source "Attempted
 * Tests". Subscribers get the adapter's shared mode sheet, reset to exam mode, whose confirm view
 * starts TestActivity with the chosen mode passed as two booleans.
 */
package com.valmerix.adapter

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.valmerix.activity.TestActivity
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * Attempting a test again: the mode sheet (exam, incorrect questions or practice), then the test
 * in that mode. Re-attempts are for subscribers; another user gets the plans.
 */
class AttemptClickListener(val adapter: AttemptedTestAdapter, val test: Test) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.activity
        if (!adapter.userCache.isSubscribed()) {
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java)
                .putExtra("courseId", test.courseId).putExtra("source", "Attempted Tests"))
            return
        }
        val binding = adapter.modeBinding
        val exam = binding.cbOtherIssues as RadioButton
        val incorrect = binding.cbWrongAns as RadioButton
        // The sheet and its radio buttons belong to the adapter and are reused for every test, so
        // exam is checked again on each open and both click listeners are set again to carry this
        // test's ids.
        exam.isChecked = true
        binding.tvCancel.setOnClickListener { adapter.modeBottomSheet.dismiss() }
        (binding.etUserInput as TextView).setOnClickListener {
            adapter.modeBottomSheet.dismiss()
            activity.startActivity(Intent(activity, TestActivity::class.java)
                .putExtra("quizId", test.testId).putExtra("courseId", test.courseId)
                .putExtra("isTestMode", exam.isChecked).putExtra("isIncorrect", incorrect.isChecked))
        }
        adapter.modeBottomSheet.show()
    }
}
