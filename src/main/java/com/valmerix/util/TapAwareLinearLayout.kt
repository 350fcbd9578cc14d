package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A quiz option row: it takes every touch itself, so a tap on its text or on an option WebView
 * inside it counts as a tap on the row and reaches the row's click listener.
 */
class TapAwareLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true
}
