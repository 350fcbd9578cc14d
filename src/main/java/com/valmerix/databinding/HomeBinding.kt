/*
 * Binds one flash-card question item by looking up each view from its root as the object is
 * constructed, in declaration order. bind only casts the given view to LinearLayout and wraps it.
 * Unlike the bindings that throw a NullPointerException naming a missing id, it makes no explicit
 * check that every id exists. Each of the five options has the same four parts: a tappable row,
 * its letter label, its text and a web view.
 */
package com.valmerix.databinding

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.valmerix.util.TapAwareLinearLayout

/**
 * A question card of a flash-card set (item_flash_questions): the question, options A to E (each a
 * tappable row with its letter, its text and a web view for options with images), the answer field
 * with its check button, and the answer and explanation shown once answered.
 */
class HomeBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * The lookups run in property initializers, so each happens once; a view that is replaced in
     * the tree later is not picked up.
     */
    val ivMarkFORreview: ImageView = rootView.findViewById(ViewIds.ivMarkFORreview)
    val space: View = rootView.findViewById(ViewIds.space)
    val tvQuestion: TextView = rootView.findViewById(ViewIds.tvQuestion)
    val wvQuestion: WebView = rootView.findViewById(ViewIds.wvQuestion)
    val tvMultipleMsg: TextView = rootView.findViewById(ViewIds.tvMultipleMsg)
    val llOptionLayout: LinearLayout = rootView.findViewById(ViewIds.llOptionLayout)
    /**
     * The row is typed as TapAwareLinearLayout, so if the layout declares a plain LinearLayout
     * under this id, construction fails with a ClassCastException.
     */
    val llOptionALayout: TapAwareLinearLayout = rootView.findViewById(ViewIds.llOptionALayout)
    val tvOptionALabel: TextView = rootView.findViewById(ViewIds.tvOptionALabel)
    val tvOptionA: TextView = rootView.findViewById(ViewIds.tvOptionA)
    val wvOptionA: WebView = rootView.findViewById(ViewIds.wvOptionA)
    val llOptionBLayout: TapAwareLinearLayout = rootView.findViewById(ViewIds.llOptionBLayout)
    val tvOptionBLabel: TextView = rootView.findViewById(ViewIds.tvOptionBLabel)
    val tvOptionB: TextView = rootView.findViewById(ViewIds.tvOptionB)
    val wvOptionB: WebView = rootView.findViewById(ViewIds.wvOptionB)
    val llOptionCLayout: TapAwareLinearLayout = rootView.findViewById(ViewIds.llOptionCLayout)
    val tvOptionCLabel: TextView = rootView.findViewById(ViewIds.tvOptionCLabel)
    val tvOptionC: TextView = rootView.findViewById(ViewIds.tvOptionC)
    val wvOptionC: WebView = rootView.findViewById(ViewIds.wvOptionC)
    val llOptionDLayout: TapAwareLinearLayout = rootView.findViewById(ViewIds.llOptionDLayout)
    val tvOptionDLabel: TextView = rootView.findViewById(ViewIds.tvOptionDLabel)
    val tvOptionD: TextView = rootView.findViewById(ViewIds.tvOptionD)
    val wvOptionD: WebView = rootView.findViewById(ViewIds.wvOptionD)
    val llOptionELayout: TapAwareLinearLayout = rootView.findViewById(ViewIds.llOptionELayout)
    val tvOptionELabel: TextView = rootView.findViewById(ViewIds.tvOptionELabel)
    val tvOptionE: TextView = rootView.findViewById(ViewIds.tvOptionE)
    val wvOptionE: WebView = rootView.findViewById(ViewIds.wvOptionE)
    /** The option handlers name each option row llOptionA..E; they are the rows above. */
    val llOptionA: TapAwareLinearLayout get() = llOptionALayout
    val llOptionB: TapAwareLinearLayout get() = llOptionBLayout
    val llOptionC: TapAwareLinearLayout get() = llOptionCLayout
    val llOptionD: TapAwareLinearLayout get() = llOptionDLayout
    val llOptionE: TapAwareLinearLayout get() = llOptionELayout
    val etAnswer: EditText = rootView.findViewById(ViewIds.etAnswer)
    val llOneTimeButtonLayout: LinearLayout = rootView.findViewById(ViewIds.llOneTimeButtonLayout)
    /**
     * btnCheck is typed as TextView, so any TextView subclass in the layout, a Button included,
     * can serve under this id.
     */
    val btnCheck: TextView = rootView.findViewById(ViewIds.btnCheck)
    val llAnswer: LinearLayout = rootView.findViewById(ViewIds.llAnswer)
    val tvAnswer: TextView = rootView.findViewById(ViewIds.tvAnswer)
    val llSolution: LinearLayout = rootView.findViewById(ViewIds.llSolution)
    val llExplanation: LinearLayout = rootView.findViewById(ViewIds.llExplanation)
    val wvExplanation: WebView = rootView.findViewById(ViewIds.wvExplanation)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): HomeBinding = HomeBinding(view as LinearLayout)
    }
}
