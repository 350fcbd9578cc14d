/*
 * Binds an existing weak-topic view. bind finds the list and the empty note below the root, then
 * casts the root, and the constructor only stores the three.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** A list of weak topics (weak_topic_layout) and the note shown when there are none. */
class WeakTopicLayoutBinding(
    private val rootView: LinearLayout,
    val recyclerView: RecyclerView,
    val tvNoWeakTopics: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): WeakTopicLayoutBinding {
            // as RecyclerView? passes null on to the elvis, but a found view of another class
            // throws ClassCastException. Both lookups run before the root cast, so a missing child
            // is reported before a wrong root type.
            val recyclerView = ViewBindings.findChildViewById<View>(view, ViewIds.recyclerView) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.recyclerView))
            val empty = ViewBindings.findChildViewById<View>(view, ViewIds.tvNoWeakTopics) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvNoWeakTopics))
            return WeakTopicLayoutBinding(view as LinearLayout, recyclerView, empty)
        }
    }
}
