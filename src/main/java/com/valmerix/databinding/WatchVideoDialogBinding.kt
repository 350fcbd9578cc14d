/*
 * Holds the video prompt dialog's three text views. inflate builds watch_video_dialog without a
 * parent, casts its root to LinearLayout and fills the constructor through child.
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

class WatchVideoDialogBinding(
    private val rootView: LinearLayout,
    @JvmField val cancelButton: TextView,
    @JvmField val textView20: TextView,
    @JvmField val watchVideo: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WatchVideoDialogBinding {
            // With no parent, the root's layout_ attributes are not applied.
            val root = inflater.inflate(LayoutIds.watch_video_dialog, null, false)
            return WatchVideoDialogBinding(
                root as LinearLayout,
                child(root, ViewIds.cancelButton),
                child(root, ViewIds.textView20),
                child(root, ViewIds.watchVideo)
            )
        }

        /**
         * This companion keeps its own private copy of the lookup helper. It searches below the
         * root only, and a missing id throws NullPointerException with the resource name.
         */
        private fun <T : View> child(root: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
