package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** An included block of a layout, as PaymentOptionsBinding's list form holds it. */
class CommonIncludeBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
