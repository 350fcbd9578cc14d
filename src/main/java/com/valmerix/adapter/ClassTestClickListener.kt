package com.valmerix.adapter

import android.view.View
import com.valmerix.datamodels.ClassTest
import com.valmerix.util.AnalyticsUtil

/** A common test of the class leaderboard: opens the test to attempt it (its mode chooser). */
class ClassTestClickListener(private val adapter: ClassTestAdapter, private val test: ClassTest) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsUtil.openQuiz(adapter.activity, test.getTestId(), test.getTitle(), test.getCourseId(), "[]", -1, 4, test.getTestId())
    }
}
