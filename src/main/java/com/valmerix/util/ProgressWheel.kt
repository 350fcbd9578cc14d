/*
 * Draws a 270-degree arc inside the view; while isSpinning is set, each onDraw moves the arc's
 * start by 8 degrees and asks for the next frame, so onDraw alone drives the motion.
 */
package com.valmerix.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.ColorRes

/** An indeterminate spinner: an arc that turns while the wheel spins. */
class ProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Three density-independent pixels in pixels, e.g. 6 px at density 2.
        strokeWidth = 3 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, ColorRes.colorPrimary)
    }
    private val bounds = RectF()
    private var angle = 0f

    var isSpinning = true
        private set

    fun spin() = startSpinning()

    fun startSpinning() {
        isSpinning = true
        invalidate()
    }

    fun stopSpinning() {
        isSpinning = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Insets by the full stroke width so the stroke, centred on the arc's path, is not clipped
        // at the view's edges.
        val inset = paint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, angle, 270f, false, paint)
        if (isSpinning) {
            // Keeps the angle below 360, e.g. 356 + 8 = 364 wraps to 4.
            angle = (angle + 8f) % 360f
            // After stopSpinning no further frame is asked for, so the arc stays at its last
            // angle.
            postInvalidateOnAnimation()
        }
    }
}
