package com.valmerix.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The survey banner of a session; banner is the same view as the root. */
class SessionBannerBinding(private val rootView: ConstraintLayout, val banner: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
