/*
 * Inflates activity_image_viewer, a RelativeLayout holding ivClose, layoutDots and a ViewPager,
 * and binds those three views into @JvmField fields.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class ActivityImageViewerBinding(
    private val rootView: RelativeLayout,
    @JvmField val ivClose: ImageView,
    @JvmField val layoutDots: LinearLayout,
    @JvmField val viewPager: ViewPager
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityImageViewerBinding {
            // Inflated with no parent and not attached. The cast to RelativeLayout happens when
            // the constructor is called.
            val root = inflater.inflate(LayoutIds.activity_image_viewer, null, false)
            return ActivityImageViewerBinding(
                root as RelativeLayout,
                child(root, ViewIds.ivClose),
                child(root, ViewIds.layoutDots),
                child(root, ViewIds.viewPager)
            )
        }

        /**
         * Generic over the expected view type, which comes from the constructor parameter. It
         * throws a NullPointerException with the id's resource name when no such child exists.
         */
        private fun <T : View> child(root: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
