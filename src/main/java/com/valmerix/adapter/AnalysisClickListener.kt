/*
 * Opens an attempted test's result screen from its list row, logging the tap to the adapter's
 * analytics first.
 */
package com.valmerix.adapter

import android.content.Intent
import android.view.View
import com.valmerix.activity.TestResultActivity
import com.valmerix.datamodels.Test

/** An attempted test's analysis: its result screen. */
class AnalysisClickListener(val adapter: AttemptedTestAdapter, val test: Test) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.analytics.logEvent("AttemptedTest_analysis_click", null)
        // Passes the test's id, title and course id under the quizId, quizName and courseId keys.
        adapter.activity.startActivity(Intent(adapter.activity, TestResultActivity::class.java)
            .putExtra("quizId", test.testId).putExtra("quizName", test.title).putExtra("courseId", test.courseId))
    }
}
