/*
 * Inflates the payment help dialog and finds its text field and send button while constructing.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The payment help dialog (problem_dialog): the problem written and its send button. */
class ProblemDialogBinding(private val rootView: LinearLayout) : ViewBinding {
    val etProblem: EditText = rootView.findViewById(ViewIds.etProblem)
    val tvSubmit: TextView = rootView.findViewById(ViewIds.tvSubmit)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With no parent, the dialog that hosts the root supplies its layout params; the root must
         * be a LinearLayout or the cast throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProblemDialogBinding =
            ProblemDialogBinding(inflater.inflate(LayoutIds.problem_dialog, null, false) as LinearLayout)
    }
}
