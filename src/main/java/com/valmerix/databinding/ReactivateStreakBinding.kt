package com.valmerix.databinding

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The card of the streak screen for a streak that ended (layout_streak_reactivate). */
class ReactivateStreakBinding(val rootView: CardView, val clReactiveBG: ConstraintLayout, val cvStartLarning: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}
