/*
 * Inflates activity_home, whose root is itself the drawer layout, and binds the content and drawer
 * parts through their own bindings. child throws a NullPointerException naming any id it cannot
 * find.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * The home screen (activity_home): a drawer layout holding the home's content and its drawer.
 * The code reaches the drawer's binding under the name tvQuote.
 */
class ActivityHomeBinding(
    private val rootView: DrawerLayout,
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val homeContent: HomeContentBinding,
    @JvmField val tvQuote: HomeDrawerBinding
) : ViewBinding {
    override fun getRoot(): DrawerLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHomeBinding {
            val root = inflater.inflate(LayoutIds.activity_home, null, false) as DrawerLayout
            // The root fills both rootView and drawerLayout, so both fields name the same
            // DrawerLayout.
            return ActivityHomeBinding(
                root,
                root,
                HomeContentBinding.bind(child(root, ViewIds.homeContent)),
                HomeDrawerBinding.bind(child(root, ViewIds.homeDrawer))
            )
        }

        /**
         * Returns a plain View with no cast, which each nested bind call receives.
         */
        private fun child(root: View, id: Int): View =
            ViewBindings.findChildViewById<View>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
