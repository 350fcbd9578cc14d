package com.valmerix.adapter

import android.view.View
import com.valmerix.datamodels.Test
import com.valmerix.leaderboardgroupchat.shareInClass
import com.valmerix.util.AnalyticsUtil

/** A test row of TestScoreAdapter: in a share picker shares the test into the class, else opens it (its mode chooser). */
class TestClickListener(private val adapter: TestScoreAdapter, private val test: Test) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter.classId != 0) shareInClass(adapter.activity, adapter.classId, 3, test.getQuizId())
        else AnalyticsUtil.openQuiz(adapter.activity, test.getQuizId(), test.getTitle(), test.getCourseId(), "[]", -1, 4, test.getQuizId())
    }
}
