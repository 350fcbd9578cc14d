package com.valmerix.activity

import androidx.preference.PreferenceManager
import com.valmerix.fragment.QuizSolutionFragment

/** What the scorecard tells the result screen about the score. */
class QuizScoreCallback(val activity: TestResultActivity) {
    /**
     * Every question was answered right: remembered per quiz ("isFullMarks" + quiz id), so the
     * solutions list drops its "practise your incorrect answers" row.
     */
    fun onFullMarks() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("isFullMarks" + activity.quizId, true).apply()
        val solutions = activity.resultPagerAdapter?.getFragment(1) as QuizSolutionFragment?
        solutions?.solutionAdapter?.notifyDataSetChanged()
    }
}
