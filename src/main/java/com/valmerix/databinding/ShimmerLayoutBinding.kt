package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The shimmer shown while a screen loads, with a study quote ([variant]: the layout it is in). */
class ShimmerLayoutBinding(
    @JvmField val variant: Int,
    @JvmField val rootView: LinearLayout,
    @JvmField val tvQuotes: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
