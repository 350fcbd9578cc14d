/*
 * Binds fragment_my_activity: inflate inflates it into the given parent without attaching, checks
 * each required child and throws a NullPointerException naming the missing id's resource, then
 * wraps the weak topics view in its own WeakTopicLayoutBinding.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** My activity (fragment_my_activity): a progress bar over the weak topics list. */
class FragmentMyActivityBinding(
    private val rootView: LinearLayout,
    val progressBar: ProgressBar,
    val weakTopicLayout: WeakTopicLayoutBinding
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The progress bar, under the name the load-more click (MultiActionClickListener kind 6) shows it. */
    val iconView: ProgressBar get() = progressBar

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentMyActivityBinding {
            val view = inflater.inflate(LayoutIds.fragment_my_activity, parent, false)
            // The nullable cast keeps a missing view as null so the elvis can throw; a view of
            // another type still fails the cast.
            val progressBar = ViewBindings.findChildViewById<View>(view, ViewIds.progressBar) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.progressBar))
            val weakTopics = ViewBindings.findChildViewById<View>(view, ViewIds.weakTopicLayout)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.weakTopicLayout))
            // The progress bar is checked first, so if both views are missing the error names
            // progressBar.
            return FragmentMyActivityBinding(view as LinearLayout, progressBar, WeakTopicLayoutBinding.bind(weakTopics))
        }
    }
}
