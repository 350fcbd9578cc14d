package com.valmerix.animations

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/** Moves a progress bar from where it stands to the value to. */
class ProgressBarAnimation(private val progressBar: ProgressBar, private val to: Int) : Animation() {
    private val from = progressBar.progress

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}
