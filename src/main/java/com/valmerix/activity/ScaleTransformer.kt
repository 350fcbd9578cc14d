package com.valmerix.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Pages of the courses screen shrink a little as they move off centre. */
class ScaleTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - minOf(abs(position), 1f) * 0.1f
        page.scaleX = scale
        page.scaleY = scale
    }
}
