/*
 * Inflates the attempted-test sheet and binds its two text actions. inflate resolves each view
 * with a nullable cast. If a view is absent it calls missing, which never returns and throws with
 * the resource name of the absent id.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The sheet of an attempted test (bottomsheet_attempted_test): attempt it again, or see its result. */
class BottomsheetAttemptedTestBinding(
    private val rootView: LinearLayout,
    val attemptAgainView: TextView,
    val resultView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomsheetAttemptedTestBinding {
            // Inflated with no parent, so the root is returned unattached and must be cast, not
            // assumed.
            val view = inflater.inflate(LayoutIds.bottomsheet_attempted_test, null, false)
            // Declared as returning Nothing, so it can stand on the right of the elvis operator
            // and the values on the left stay non-null.
            fun missing(id: Int): Nothing = throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // attemptAgainView is checked first; if both views are absent, its id is the one
            // reported.
            val attemptAgainView = ViewBindings.findChildViewById<View>(view, ViewIds.attemptAgainView) as TextView? ?: missing(ViewIds.attemptAgainView)
            val resultView = ViewBindings.findChildViewById<View>(view, ViewIds.resultView) as TextView? ?: missing(ViewIds.resultView)
            // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
            // otherwise.
            return BottomsheetAttemptedTestBinding(view as LinearLayout, attemptAgainView, resultView)
        }
    }
}
