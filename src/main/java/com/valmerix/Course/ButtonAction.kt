package com.valmerix.Course

import android.view.View
import com.valmerix.activity.ForumActivity1
import com.valmerix.adapter.DiscussQuestionAdapter

/**
 * A list's extra button; kind tells which (1: the saved list's per-month banner: the plans of the
 * user's category; 2: the attempted questions' "pick another test": the filter sheet).
 */
class ButtonAction(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as com.valmerix.activity.MySavedListActivity).run {
                val bundle = android.os.Bundle()
                bundle.putString("catId", defaultPreferences.getString("catId", "0"))
                bundle.putString("catName", defaultPreferences.getString("catName", "0"))
                bundle.putString("courseId", "0")
                bundle.putString("source", "My Saved List")
                startActivity(android.content.Intent(this, com.valmerix.payment.ui.PaymentBaseActivity::class.java).putExtras(bundle))
            }
            2 -> ((target as DiscussQuestionAdapter).activity as ForumActivity1).binding.tvFilter.performClick()
        }
    }
}
