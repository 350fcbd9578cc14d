package com.valmerix.activity

import android.view.View

/**
 * The scorecard's share button: shares the quiz as the result screen's share button does (a web
 * link from createWebUrl); a dynamic quiz, which the screen does not share, is not shared.
 */
class ScorecardCallback(val activity: TestResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!activity.isDynamic) {
            TestResultActivity.ShareListener(activity).onClick(v)
        }
    }
}
