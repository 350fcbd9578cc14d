package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** The premium banner: its card, logo, main and sub text, and the offer timer. */
class InfinityBannerBinding(
    private val rootView: LinearLayout,
    val cvInfinityBanner: CardView,
    val ivLogo: ImageView,
    val tvAdMainText: TextView,
    val tvAdSubText: TextView,
    val tvTimer: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
