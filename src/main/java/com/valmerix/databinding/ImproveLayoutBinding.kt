package com.valmerix.databinding

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** The scorecard's "improve" card (layout_improve), included as improveLayout in fragment_quiz_score. */
class ImproveLayoutBinding(
    @JvmField val cardImprove: CardView
) : ViewBinding {
    override fun getRoot(): View = cardImprove

    companion object {
        @JvmStatic
        fun bind(view: View): ImproveLayoutBinding = ImproveLayoutBinding(view as CardView)
    }
}
