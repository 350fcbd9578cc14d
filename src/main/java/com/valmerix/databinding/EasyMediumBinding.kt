/*
 * Holds the difficulty section's LinearLayout root and returns it as the ViewBinding root; the
 * caller finds the section's views itself and passes them in when it builds the binding.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator

/** The scorecard's marks by difficulty (easy, medium, hard). */
class EasyMediumBinding(
    val rootView: LinearLayout, clEasy: ConstraintLayout, clHard: ConstraintLayout, clMedium: ConstraintLayout,
    lpiEasyHard: LinearProgressIndicator, lpiEasyMedium: LinearProgressIndicator, lpiEasyProgress: LinearProgressIndicator,
    tvEasy: TextView, tvHard: TextView, tvMarksEasy: TextView, tvMarksHard: TextView, tvMarksMedium: TextView, tvMedium: TextView
) : ViewBinding {
    /**
     * rootView stays public with its exact LinearLayout type; getRoot widens it.
     */
    override fun getRoot(): View = rootView
}
