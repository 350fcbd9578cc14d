package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** A nested part of a larger binding; only its root is held. */
class NestedSectionBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
