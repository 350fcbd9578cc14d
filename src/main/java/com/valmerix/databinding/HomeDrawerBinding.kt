/*
 * Binds the navigation drawer's header texts and menu items under an existing root. bind casts the
 * root to LinearLayout and resolves the eight child views in constructor order through child. The
 * first missing id stops binding with a NullPointerException carrying its resource name.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The home's drawer (home_drawer): who is signed in, and the drawer's items. */
class HomeDrawerBinding(
    private val rootView: LinearLayout,
    @JvmField val tvUserName: TextView,
    @JvmField val tvUserEmail: TextView,
    @JvmField val tvMyAnalysis: TextView,
    @JvmField val tvUnattemptedTests: TextView,
    @JvmField val tvEditProfile: TextView,
    @JvmField val tvDarkMode: TextView,
    @JvmField val tvChangeClass: TextView,
    @JvmField val btnNotification: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): HomeDrawerBinding = HomeDrawerBinding(
            root as LinearLayout,
            child(root, ViewIds.tvUserName),
            child(root, ViewIds.tvUserEmail),
            child(root, ViewIds.tvMyAnalysis),
            child(root, ViewIds.tvUnattemptedTests),
            child(root, ViewIds.tvEditProfile),
            child(root, ViewIds.tvDarkMode),
            child(root, ViewIds.tvChangeClass),
            child(root, ViewIds.btnNotification)
        )

        /**
         * The cast to the inferred type is unchecked, so btnNotification, though named like a
         * button, only has to be a TextView or one of its subclasses.
         */
        private fun <T : View> child(root: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
