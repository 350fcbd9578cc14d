/*
 * Binds the refer-and-earn banner from an already inflated view, looking up three required text
 * views by id.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The refer-and-earn banner on another user's profile: its text and two actions. */
class LearnEarnBannerBinding(
    private val rootView: View,
    @JvmField val tvBannerText: TextView,
    @JvmField val tvBannerAction: TextView,
    @JvmField val tvBannerSecondaryAction: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LearnEarnBannerBinding {
            // The order here fixes the fields: index 0 becomes tvBannerText, 1 becomes
            // tvBannerAction and 2 becomes tvBannerSecondaryAction.
            val ids = intArrayOf(ViewIds.tvBannerText, ViewIds.tvBannerAction, ViewIds.tvBannerSecondaryAction)
            // map stops at the first missing id and throws, so when it returns, views always has
            // three entries.
            val views = ids.map { id ->
                ViewBindings.findChildViewById<View>(view, id) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
            // The root is kept as a plain View, so any layout class works.
            return LearnEarnBannerBinding(view, views[0], views[1], views[2])
        }
    }
}
