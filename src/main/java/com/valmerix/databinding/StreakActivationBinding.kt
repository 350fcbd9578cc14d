package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** The streak challenge card: its progress bar, the days done and the time left today. */
class StreakActivationBinding(
    private val rootView: LinearLayout,
    val cvStreakActivation: CardView,
    val llStreakProgress: RelativeLayout,
    val pbStreakActivation: ProgressBar,
    val rlStreakActivation: RelativeLayout,
    val tvStreakDays: TextView,
    val tvStreakTitle: TextView,
    val tvTimeRemaining: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
