package com.valmerix.Course

import android.content.Intent
import android.view.View
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.MySavedListActivity
import com.valmerix.activity.SavedDocVideoActivity

/**
 * A click handler shared by several screens: action picks what the click does and target is the
 * screen it works on.
 * 1: "explore courses" on the AI answer screen (AskValmerixAi) opens the courses to join.
 * 3: "view more" under the saved list's recently saved items (MySavedListActivity) opens all of them.
 */
class ShowDocsClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> (target as AskValmerixAi).run {
                firebaseAnalytics?.logEvent("AskAI_chatScr_exploreCourse", null)
                startActivity(Intent(this, JoinNewCourseActivity::class.java))
            }

            3 -> (target as MySavedListActivity).run {
                firebaseAnalytics.logEvent("MySavedList_viewMore_click", null)
                startActivity(Intent(this, SavedDocVideoActivity::class.java).putExtra("LIST", savedItems))
            }

            else -> throw IllegalArgumentException("ShowDocsClickListener: no action $action")
        }
    }
}
