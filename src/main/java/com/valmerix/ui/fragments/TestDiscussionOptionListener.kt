/*
 * Handles a tap on a filter option in a bottom sheet. The tapped item's filterId becomes the
 * fragment's testId. Then either a locked-test dialog offering an upgrade is shown, or the sheet
 * closes and discussions reload for that item from the first page.
 */
package com.valmerix.ui.fragments

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickCallback
import androidx.viewbinding.ViewBindings

class TestDiscussionOptionListener(
    val fragment: TestDiscussionFragment,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog
) : ItemClickCallback {
    /**
     * position indexes fragment.testList, and fragment.analytics must be non-null before any tap,
     * because both are dereferenced without checks.
     */
    override fun onItemClick(position: Int, view: View) {
        val isPremiumUser = fragment.testList[position].javaClass
        val isCourseEnrolled = fragment.isCourseEnrolled
        fragment.analytics!!.logEvent("Discuss_hdrQues_Course_QueScr_fltr_optn", null)
        // This is assigned before the lock check, so picking a locked item still changes testId.
        fragment.testId = "${fragment.testList[position].filterId}"
        if ((fragment.testList[position].isLocked && !fragment.isCourseEnrolled)) {
            val dialogLayoutBinding =
                fragment.layoutInflater
                    .inflate(LayoutIds.dialog_locked_test, null, false)
            val tvUpgrade = ViewBindings.findChildViewById<View>(dialogLayoutBinding, ViewIds.tvUpgrade) as TextView?
            if (tvUpgrade == null) {
                val resourceName = dialogLayoutBinding.resources.getResourceName(ViewIds.tvUpgrade)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The inflated layout's root must be a LinearLayout, or the cast in setView throws a
            // ClassCastException.
            val builder = AlertDialog.Builder(
                fragment.requireContext()
            ).setView(dialogLayoutBinding as LinearLayout)
            tvUpgrade.setOnClickListener(UpgradeClickListener(this))
            // The dialog is stored on the fragment even when it is not shown because the fragment
            // is no longer added.
            fragment.dialog = builder.create()
            if (fragment.isAdded) {
                if (fragment.dialog!!.getWindow() != null) {
                    val d = ColorDrawable(Color.TRANSPARENT)
                    // A transparent background inset by 10 pixels lets the layout draw its own
                    // shape with a margin around it.
                    val inset = InsetDrawable(d, 10)
                    fragment.dialog!!.getWindow()!!.setBackgroundDrawable(inset)
                }
                fragment.dialog!!.show()
            }


        } else {
            // Paging restarts at 0 before the reload, so the newly chosen filter's list starts
            // from its first page.
            fragment.pageNumber = 0
            dialog.dismiss()
            fragment.loadDiscussions(position)
        }
    }
}
