/*
 * Inflates the locked test course's dialog and binds its access message and unlock views, with the
 * LinearLayout root serving as llLockContainer. inflate checks them in turn and builds the binding
 * only when both are present.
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

/** The locked test course's dialog (dialog_test_locked): what a plan opens and the unlock button. */
class DialogTestLockedBinding(
    val llLockContainer: LinearLayout,
    val tvAccessMessage: TextView,
    val tvUnlock: TextView
) : ViewBinding {
    override fun getRoot(): View = llLockContainer

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogTestLockedBinding {
            // The cast fixes the root as a LinearLayout, which is also what getRoot returns.
            val root = inflater.inflate(LayoutIds.dialog_test_locked, null, false) as LinearLayout
            // Holds whichever id was last sought, so the final throw can report it.
            var id = ViewIds.tvAccessMessage
            // If this is null, id still holds ViewIds.tvAccessMessage and the unlock lookup is
            // skipped.
            val tvAccessMessage = ViewBindings.findChildViewById<View>(root, id) as TextView?
            if (tvAccessMessage != null) {
                id = ViewIds.tvUnlock
                val tvUnlock = ViewBindings.findChildViewById<View>(root, id) as TextView?
                if (tvUnlock != null) {
                    return DialogTestLockedBinding(root, tvAccessMessage, tvUnlock)
                }
            }
            // Reached when either view is absent. For example, with the message present but no
            // unlock view, id is ViewIds.tvUnlock and that name is reported.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
