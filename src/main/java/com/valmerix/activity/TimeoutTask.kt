package com.valmerix.activity

import android.view.View
import com.valmerix.StringRes
import com.valmerix.fragment.QuizScoreFragment

/**
 * Runs when a request of target has taken too long. Kind 0: the scorecard (QuizScoreFragment),
 * still loading its result, stops the loader and offers a retry.
 */
class TimeoutTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val fragment = target as QuizScoreFragment
            if (!fragment.isAdded) return
            val placeholder = fragment.binding.placeholder
            placeholder.testResultAnimation.cancelAnimation()
            placeholder.testResultAnimation.visibility = View.GONE
            placeholder.progressWheel.visibility = View.GONE
            placeholder.tvPlaceholder.setText(StringRes.something_went_wrong)
            placeholder.cvRetry.visibility = View.VISIBLE
        }
    }
}
