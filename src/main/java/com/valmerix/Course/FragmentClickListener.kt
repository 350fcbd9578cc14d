package com.valmerix.Course

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A click handler shared by several screens: action picks what the click does and target is the
 * fragment it works on.
 * 8: "view more" under the questions that match a search (QuestionBottomSheetFragment) closes the
 * sheet, so the whole timeline it was opened over shows again.
 * 2: back on the AI answer screen (AskValmerixAi) leaves it as the back key does.
 */
class FragmentClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            8 -> {
                val fragment = target as Fragment
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
            }

            2 -> (target as com.valmerix.activity.AskValmerixAi).onBackPressed()

            else -> throw IllegalArgumentException("FragmentClickListener: no action $action")
        }
    }
}
