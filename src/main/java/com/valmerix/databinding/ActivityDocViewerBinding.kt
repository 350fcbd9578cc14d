/*
 * Inflates activity_doc_viewer and checks its nested parts through a local find helper. It builds
 * the binding from the root, the scrollable content's MotionLayout, and the four unlock popup
 * views grouped in UnlockPopup inside ContentUnlock. contentUnlock is nullable in its type, but
 * inflate always fills it.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * The document screen (activity_doc_viewer): the document with its toolbar and options
 * (scrollableContent, see ScrollableContentBinding) and the unlock popup over it.
 */
class ActivityDocViewerBinding(
    private val rootView: FrameLayout,
    val scrollableContent: MotionLayout,
    val contentUnlock: ContentUnlock?
) : ViewBinding {
    override fun getRoot(): View = rootView

    class ContentUnlock(val unlockPopup: UnlockPopup)

    class UnlockPopup(val rootLayout: ConstraintLayout, val tvUnlockMessage: TextView, val tvUnlock: TextView, val tvNotNow: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDocViewerBinding {
            val root = inflater.inflate(LayoutIds.activity_doc_viewer, null, false) as FrameLayout
            // Local to inflate so that it can use root. It throws with the missing id's name, and
            // its cast to T is unchecked.
            fun <T : View> find(id: Int): T =
                (ViewBindings.findChildViewById<View>(root, id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))) as T
            // The nested bind checks the document, toolbar and options views.
            val scrollableContent = ScrollableContentBinding.bind(find(ViewIds.scrollableContent)).rootView
            // The popup's four views are looked up directly on the activity's root, not through a
            // nested binding.
            val popup = UnlockPopup(find(ViewIds.rootLayout), find(ViewIds.tvUnlockMessage), find(ViewIds.tvUnlock), find(ViewIds.tvNotNow))
            return ActivityDocViewerBinding(root, scrollableContent, ContentUnlock(popup))
        }
    }
}
