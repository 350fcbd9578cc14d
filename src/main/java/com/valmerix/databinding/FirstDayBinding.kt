package com.valmerix.databinding

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The first day's card of the streak screen (layout_streak_start). */
class FirstDayBinding(val rootView: CardView, val clFirstDaybg: ConstraintLayout, val cvStartLarning: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}
