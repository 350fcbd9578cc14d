package com.valmerix.activity

import android.content.Intent
import android.view.View
import com.valmerix.payment.ui.PaymentBaseActivity

/**
 * The "last viewed" chapter's button: practises the chapter's first test (TestActivity) when the
 * course is the user's, or for up to five free practices (practiceOpenCount), else the plans.
 */
class PracticeChapterClickListener(val isSubscribed: Boolean, val activity: PracticeReviseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val prefs = activity.preferences!!
        val count = prefs.getInt("practiceOpenCount", 0)
        if (!isSubscribed && count > 4) {
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtra("courseId", activity.courseId))
            return
        }
        if (!isSubscribed) prefs.edit().putInt("practiceOpenCount", count + 1).apply()
        val quizId = prefs.getString("latestViewedTestId", "") ?: ""
        activity.startActivity(Intent(activity, TestActivity::class.java)
            .putExtra("quizId", quizId).putExtra("courseId", activity.courseId).putExtra("isTestMode", false))
    }
}
