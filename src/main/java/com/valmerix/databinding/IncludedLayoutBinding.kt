package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of an included layout that the outer bindings keep whole. */
class IncludedLayoutBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
