package com.valmerix.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Depth paging: the page leaving to the left slides away as usual; the page leaving to the right
 * fades and shrinks (to 75%) in place, so the next one seems to come from beneath it.
 */
class DepthPageTransformer2 : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 || position > 1 -> page.alpha = 0f
            position <= 0 -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            else -> {
                page.alpha = 1 - position
                page.translationX = page.width * -position
                val scale = 0.75f + 0.25f * (1 - abs(position))
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }
}
