package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The header of a coordinator layout, as ItemViewMorePlansBinding's coordinator variant holds it. */
class CoordinatorHeaderBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
