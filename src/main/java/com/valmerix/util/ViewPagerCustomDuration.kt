package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose page changes take scrollFactor times as long as a plain ViewPager's, so
 * banners that advance by themselves glide slowly.
 */
class ViewPagerCustomDuration(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private val scroller = ScaledScroller(context)

    init {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, scroller)
        } catch (e: ReflectiveOperationException) {
            e.printStackTrace()
        }
    }

    /** How many times slower than usual a page change runs. */
    var scrollFactor: Double
        get() = scroller.factor
        set(value) {
            scroller.factor = value
        }

    private class ScaledScroller(context: Context) : Scroller(context, Interpolator { t -> t * (2 - t) }) {
        var factor = 1.0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
        }
    }
}
