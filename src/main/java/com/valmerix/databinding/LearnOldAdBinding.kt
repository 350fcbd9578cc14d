package com.valmerix.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The older learn tab's ad views that its shared listeners read (the tab itself is not written,
 * README: files left out): the old ad's layout and its text.
 */
class LearnOldAdBinding(private val rootView: View, val oldAdLayout: OldAd) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The old ad: its text. */
    class OldAd(private val rootView: View, val tvAdText: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }
}
