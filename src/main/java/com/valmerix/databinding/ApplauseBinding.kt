package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The applause row of the streak screen (layout_streak_applause); variant tells which screen bound it. */
class ApplauseBinding(val variant: Int, val ivapllause: ImageView, val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): View = rootView
}
