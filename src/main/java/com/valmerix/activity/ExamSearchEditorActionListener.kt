/*
 * Starts an exam search from the keyboard's search action, but only when the field holds at least
 * two non-blank characters.
 */
package com.valmerix.activity

import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class ExamSearchEditorActionListener(val activity: ExamSearchActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            val text: Editable = activity.binding!!.searchEditText.text
            val length = text.trim().length

            // The check uses the trimmed length, but the untrimmed text is sent. For example, "
            // ab " has a trimmed length of 2, so it passes and is searched as "  ab ".
            if (length >= 2) {
                val query = activity.binding!!.searchEditText.text.toString()
                activity.searchExams(query)
            }
        }

        // Returns true for every editor action, so each action counts as handled even when no
        // search runs.
        return true
    }
}
