package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The chart selector the dashboard layout includes. */
class SelectorBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
