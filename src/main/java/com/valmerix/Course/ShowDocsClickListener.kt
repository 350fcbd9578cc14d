package com.valmerix.Course

import android.content.Intent
import android.view.View
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.JoinNewCourseActivity

/**
 * A click handler shared by several screens: action picks what the click does and target is the
 * screen it works on.
 * 1: "explore courses" on the AI answer screen (AskValmerixAi) opens the courses to join.
 */
class ShowDocsClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> (target as AskValmerixAi).run {
                firebaseAnalytics?.logEvent("AskAI_chatScr_exploreCourse", null)
                startActivity(Intent(this, JoinNewCourseActivity::class.java))
            }

            else -> throw IllegalArgumentException("ShowDocsClickListener: no action $action")
        }
    }
}
