package com.valmerix.adapter

import android.view.View
import com.valmerix.datamodels.Test
import com.valmerix.util.AnalyticsUtil

/** A test row of TestScoreAdapter: opens the test (its mode chooser). */
class TestClickListener(private val adapter: TestScoreAdapter, private val test: Test) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsUtil.openQuiz(adapter.activity, test.getQuizId(), test.getTitle(), test.getCourseId(), "[]", -1, 4, test.getQuizId())
    }
}
