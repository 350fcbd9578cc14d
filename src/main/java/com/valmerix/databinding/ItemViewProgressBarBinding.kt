package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** Shared by several layouts; variant 1 is the website promo card with its image. */
class ItemViewProgressBarBinding(val variant: Int, val ivPromo: ImageView, private val rootView: RelativeLayout) : ViewBinding {
    override fun getRoot(): View = rootView
}
