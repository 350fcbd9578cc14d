/*
 * Inflates the problem-report dialog, whose root is a NestedScrollView, and keeps references to
 * the message input, the error image and the three texts callers interact with. inflate checks
 * every expected child ID under the root and throws NullPointerException at the first absent one.
 * Only after all checks pass does it cast the root and call the constructor. tvFoundProblem must
 * be present but is not stored.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class ReportProblemBinding(
    @JvmField val rootView: NestedScrollView,
    @JvmField val etProblemMessage: EditText,
    @JvmField val ivSearchError: ImageView,
    @JvmField val tvCancel: TextView,
    @JvmField val tvHelpUsCorrect: TextView,
    @JvmField val tvReport: TextView
) : ViewBinding {

    /**
     * Returns the NestedScrollView that inflate cast from the inflated root.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReportProblemBinding {
            val view = inflater.inflate(LayoutIds.dialog_you_found_problem, null, false)
            
            // The cast expects an EditText, so a plain TextView under this ID fails with a
            // ClassCastException rather than the NullPointerException used for absent views.
            val etProblemMessage = ViewBindings.findChildViewById<View>(view, ViewIds.etProblemMessage) as EditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.etProblemMessage))
            val ivSearchError = ViewBindings.findChildViewById<View>(view, ViewIds.ivSearchError) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivSearchError))
            val tvCancel = ViewBindings.findChildViewById<View>(view, ViewIds.tvCancel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCancel))
            // tvFoundProblem is verified here and then discarded. Removing it from the layout
            // still makes inflate throw.
            ViewBindings.findChildViewById<View>(view, ViewIds.tvFoundProblem) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvFoundProblem))
            val tvHelpUsCorrect = ViewBindings.findChildViewById<View>(view, ViewIds.tvHelpUsCorrect) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvHelpUsCorrect))
            val tvReport = ViewBindings.findChildViewById<View>(view, ViewIds.tvReport) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvReport))
            
            // The NestedScrollView cast comes last, after all six lookups have succeeded, so a
            // wrong root type is the final failure inflate can hit.
            return ReportProblemBinding(
                view as NestedScrollView,
                etProblemMessage,
                ivSearchError,
                tvCancel,
                tvHelpUsCorrect,
                tvReport
            )
        }
    }
}
