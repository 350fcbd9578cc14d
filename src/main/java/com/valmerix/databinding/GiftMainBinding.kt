package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds

/** The gifting screen (layout gift_main): the host of the gifting steps, which the screen finds by id. */
class GiftMainBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GiftMainBinding =
            GiftMainBinding(inflater.inflate(LayoutIds.gift_main, null, false) as FrameLayout)
    }
}
