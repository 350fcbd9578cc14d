package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of a layout included in another, which the including binding keeps whole. */
class IncludedLayoutBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
