package com.valmerix.activity

import android.view.View

/** The scorecard's "view solutions" button: turns the result screen to its Solutions tab. */
class SolutionsCallback(val activity: TestResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.binding!!.viewPager.currentItem = 1
    }
}
