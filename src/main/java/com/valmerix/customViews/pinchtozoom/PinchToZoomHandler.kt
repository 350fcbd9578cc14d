/*
 * Pinch zooms whatever view it is set on as a touch listener. Each touch records that view as the
 * target and passes the event to one ScaleGestureDetector, whose callback updates a single running
 * scale shared by every view the handler listens on.
 */
package com.valmerix.customViews.pinchtozoom

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/** Pinch zoom for the touched view, from its own size up to maxZoom times it. */
class PinchToZoomHandler(context: Context) : View.OnTouchListener {
    var maxZoom = 1f
    private var scale = 1f
    private var target: View? = null

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamped to 1..maxZoom. For example, scale 1.5 times factor 2 with maxZoom 2 gives 2,
            // and zooming out never goes below 1.
            scale = (scale * detector.scaleFactor).coerceIn(1f, maxZoom)
            target?.scaleX = scale
            target?.scaleY = scale
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        target = view
        return detector.onTouchEvent(event)
    }
}
