package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The scorecard's score scale (a seek bar with its indicator and marks). */
class SeekBarBinding(val rootView: ConstraintLayout, indicator: TextView, ivScale: ImageView, marks: TextView, seekbar: SeekBar) : ViewBinding {
    override fun getRoot(): View = rootView
}
