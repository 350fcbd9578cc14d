package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.MySavedListActivity
import com.valmerix.activity.SavedDocVideoActivity

/**
 * Opens a list screen; kind tells whose button it is.
 * 1: "explore courses" on the ask-AI screen opens the courses of the user's category.
 * 3: "view more" under the saved list's recently saved items opens all of them.
 */
class ShowDocsClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as AskValmerixAi).let {
                it.analytics?.logEvent("AskAi_exploreCourse_click", null)
                val bundle = Bundle()
                bundle.putString("catId", it.prefs?.getString("catId", "0"))
                bundle.putString("catName", it.prefs?.getString("catName", "0"))
                it.startActivity(Intent(it, CategoryCourseActivity::class.java).putExtras(bundle))
            }
            3 -> (target as MySavedListActivity).let {
                it.firebaseAnalytics.logEvent("MySavedList_viewMore_click", null)
                it.startActivity(Intent(it, SavedDocVideoActivity::class.java).putExtra("LIST", it.savedItems))
            }
        }
    }
}
