package com.valmerix.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The "practise incorrect questions" card that result layouts include; its bindings build it
 * from the views they found. variant tells which layout holds it.
 */
class PracticeIncorrectBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivTarget: ImageView,
    @JvmField val tvAttempt: TextView,
    @JvmField val variant: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
