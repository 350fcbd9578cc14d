package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** An included layout of PaymentOptionsBinding's list form (its variant 0), which names nothing in it. */
class CommonIncludeBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
