package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The older Infinity (paid plan) banner of the scorecard, which binds no views of its own. */
class InfinityLayoutBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = InfinityLayoutBinding(view)
    }
}
