/*
 * Binds the home content's tab strip, its ViewPager2 and the downloads tab under an existing root.
 * bind casts the root to LinearLayout and resolves each child through child, which throws a
 * NullPointerException naming any missing id.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The home's content (home_content): its tabs, the pager under them and the downloads tab. */
class HomeContentBinding(
    private val rootView: LinearLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val downloadTab: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): HomeContentBinding = HomeContentBinding(
            root as LinearLayout,
            child(root, ViewIds.tabLayout),
            child(root, ViewIds.viewPager),
            child(root, ViewIds.downloadTab)
        )

        /**
         * The cast to T is unchecked; T is inferred from the constructor slot each call fills, and
         * a wrong type fails there.
         */
        private fun <T : View> child(root: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
