/*
 * Wraps a view that is already inflated. bind finds its date row, date text, cancel and done views
 * among the view's children and uses the view itself as the root. A missing child stops bind with
 * a NullPointerException that names that id.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The exam date sheet (bsd_exam_date): the date row, the date picked, and cancel and done. */
class BottomSheetExamDateBinding(
    private val rootView: View,
    val rlExamDate: RelativeLayout,
    val tvExamDate: TextView,
    val tvCanecl: TextView,
    val tvDone: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): BottomSheetExamDateBinding {
            // T is erased, so a wrong view class surfaces as ClassCastException where the result
            // meets the constructor's parameter type.
            fun <T : View> find(id: Int): T {
                @Suppress("UNCHECKED_CAST")
                return ViewBindings.findChildViewById<View>(view, id) as T?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // Arguments evaluate left to right, so the first missing id in this order is the one
            // reported.
            return BottomSheetExamDateBinding(view, find(ViewIds.rlExamDate), find(ViewIds.tvExamDate), find(ViewIds.tvCanecl), find(ViewIds.tvDone))
        }
    }
}
