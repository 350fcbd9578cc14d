/*
 * Watches the course search field and resets the results after each edit.
 */
package com.valmerix.Course

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout

class SearchTextWatcher(
    val noResultsView: RelativeLayout,
    val activity: CourseActivity,
    val clearView: View
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Text longer than three characters that ends in a space returns early and keeps the
        // current results, e.g. "math " (five characters).
        if (s.isNotEmpty() && s.length > 3 && s[s.length - 1] == ' ') {
            s.toString().trim { it <= ' ' }
            return
        }
        // Any other edit, including clearing the field, empties contentList and courseTitles,
        // refreshes the suggestion adapter, and hides both the no-results view and the clear view.
        noResultsView.visibility = View.GONE
        activity.contentList!!.clear()
        activity.courseTitles!!.clear()
        activity.suggestionAdapter!!.notifyDataSetChanged()
        clearView.visibility = View.GONE
    }
}
