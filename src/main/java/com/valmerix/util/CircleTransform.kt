/*
 * Crops a bitmap to its centre square, paints that square as a circle and, when borderWidth is
 * positive, strokes a white ring just inside its edge.
 */
package com.valmerix.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** A user's picture cut to a circle (the centre square of it), with a white ring borderWidth px wide. */
class CircleTransform(private val borderWidth: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // createBitmap can hand back the source itself when it is already square, so the source is
        // recycled here only when it is a separate bitmap.
        if (square != source) source.recycle()
        // A bitmap's config can be null, so ARGB_8888 is used then.
        val circle = Bitmap.createBitmap(size, size, square.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circle)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, paint)
        if (borderWidth > 0) {
            val ring = Paint(Paint.ANTI_ALIAS_FLAG)
            ring.style = Paint.Style.STROKE
            ring.color = android.graphics.Color.WHITE
            ring.strokeWidth = borderWidth.toFloat()
            // The stroke is centred on its path, so the radius is pulled in by half its width to
            // keep the ring inside the bitmap: size 100 and border 4 give radius 48, painting from
            // 46 to 50.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, ring)
        }
        // The square has been drawn by now; when it is the source itself, this also recycles the
        // source.
        square.recycle()
        return circle
    }

    /**
     * The border width is part of the key, so circles with different rings are told apart.
     */
    override fun key(): String = "circle($borderWidth)"
}
