package com.valmerix.activity

import android.app.Activity
import android.view.View
import com.valmerix.util.CommonUtil

/** Plays the tutorial on changing the exam from the screen tapped in. */
class TutorialClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        CommonUtil.playVideo(v.context as Activity, "-0Z9rSrIJlA")
    }
}
