/*
 * Wraps a given view as a binding with no lookups; bind accepts any view unchecked.
 */
package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

class TitleBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): TitleBinding = TitleBinding(view)
    }
}
