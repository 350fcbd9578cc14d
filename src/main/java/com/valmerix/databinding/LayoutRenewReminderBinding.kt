/*
 * Binds the renew reminder banner after it has been inflated elsewhere, checking its one required
 * child first.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The learn tab's renew reminder banner (layout_renew_reminder): the reminder's text. */
class LayoutRenewReminderBinding(
    private val rootView: LinearLayout,
    @JvmField val tvRenewText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutRenewReminderBinding {
            // A missing tvRenewText throws NullPointerException naming the id, so a returned
            // binding never holds a null text view.
            val tvRenewText = ViewBindings.findChildViewById<View>(view, ViewIds.tvRenewText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvRenewText))
            // The view passed in must itself be the banner's LinearLayout root, or the cast
            // throws.
            return LayoutRenewReminderBinding(view as LinearLayout, tvRenewText)
        }
    }
}
