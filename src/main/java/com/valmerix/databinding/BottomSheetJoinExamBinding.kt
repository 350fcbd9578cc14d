/*
 * Inflates the join-exam sheet unattached and binds its yes and no views. inflate casts the
 * inflated root to LinearLayout and fetches both children through the private child helper. If
 * either child is absent, inflation fails with a NullPointerException naming that child.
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

/** The sheet asking whether to join another exam (bottom_sheet_join_exam). */
class BottomSheetJoinExamBinding(
    private val rootView: LinearLayout,
    @JvmField val tvYes: TextView,
    @JvmField val tvNo: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetJoinExamBinding {
            val root = inflater.inflate(LayoutIds.bottom_sheet_join_exam, null, false)
            // tvYes is sought before tvNo, so if both are missing the message names tvYes.
            return BottomSheetJoinExamBinding(root as LinearLayout, child(root, ViewIds.tvYes), child(root, ViewIds.tvNo))
        }

        /**
         * Shared lookup for both children; the unchecked cast to T defers a class mismatch to the
         * call site.
         */
        private fun <T : View> child(root: View, id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
