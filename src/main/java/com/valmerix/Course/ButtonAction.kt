package com.valmerix.Course

import android.view.View
import com.valmerix.activity.ForumActivity1
import com.valmerix.adapter.DiscussQuestionAdapter

/** A list's extra button; kind tells which (2: the attempted questions' "pick another test": the filter sheet). */
class ButtonAction(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> ((target as DiscussQuestionAdapter).activity as ForumActivity1).binding.tvFilter.performClick()
        }
    }
}
