package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** A practice card: the card, its arrow and its target icon; viewType tells which card. */
class PersonalPracticeCardBinding(
    private val rootView: CardView,
    @JvmField val ivArrow: ImageView,
    @JvmField val ivTarget: ImageView,
    val viewType: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
