/*
 * Inflates the my-activity layout and fetches its tabs and pager through requiredView, which this
 * file also supplies to other bindings of the package.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The my-activity screen (activity_my): its tabs and their pager. */
class ActivityMyBinding(private val rootView: LinearLayout, val tabs: TabLayout, val viewPager: ViewPager) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMyBinding {
            // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
            val root = inflater.inflate(LayoutIds.activity_my, null, false) as LinearLayout
            return ActivityMyBinding(root, requiredView(root, ViewIds.tabs), requiredView(root, ViewIds.viewPager))
        }
    }
}

/** The view with this id under root, or the binding's missing-view error. */
internal fun <T : View> requiredView(root: View, id: Int): T {
    // findChildViewById searches only below root, skipping root itself. Because the cast is
    // unchecked, a wrong T surfaces as ClassCastException at the caller's assignment, not here.
    @Suppress("UNCHECKED_CAST")
    return ViewBindings.findChildViewById<View>(root, id) as T? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
