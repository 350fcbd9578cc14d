/*
 * Toggles one of two lists on the profile screen between expanded and collapsed. Mode 0 drives the
 * enrolled courses, and any other mode drives the created content. The shared BooleanRef holds the
 * state between clicks, where true means the next click expands. Each click flips it, shows a
 * progress dialog, and launches the expand or collapse call on the main dispatcher. This listener
 * never dismisses the dialog.
 */
package com.valmerix.ui.activities

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valmerix.customViews.ProgressDialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowMoreClickListener(
    val flag: Ref.BooleanRef,
    val activity: NewCompProfileActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The flag is flipped before the launch, so a second click arriving before the
                // coroutine runs takes the opposite branch.
                if (flag.element) {
                    flag.element = false
                    ProgressDialogHelper.show(activity, "Loading...")
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.expandEnrolledCourses()
                    }
                } else {
                    flag.element = true
                    ProgressDialogHelper.show(activity, "Loading...")
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.collapseEnrolledCourses()
                    }
                }
            }

            else -> {
                if (flag.element) {
                    flag.element = false
                    ProgressDialogHelper.show(activity, "Loading...")
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.expandContentCreated()
                    }
                } else {
                    flag.element = true
                    ProgressDialogHelper.show(activity, "Loading...")
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.collapseContentCreated()
                    }
                }
            }
        }
    }
}
