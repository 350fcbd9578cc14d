/*
 * Inflates the recommended documents layout and binds its single pager, failing with the pager's
 * resource name if the layout lacks it.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The recommended documents screen (activity_recommended_doc): the pager of its pages. */
class ActivityRecommendedDocBinding(private val rootView: LinearLayout, val viewPager: ViewPager) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRecommendedDocBinding {
            val root = inflater.inflate(LayoutIds.activity_recommended_doc, null, false) as LinearLayout
            // findChildViewById skips the root, so the pager must be a descendant. A view with
            // that id of another type fails the cast with ClassCastException.
            val viewPager = ViewBindings.findChildViewById<View>(root, ViewIds.viewPager) as ViewPager?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.viewPager))
            return ActivityRecommendedDocBinding(root, viewPager)
        }
    }
}
