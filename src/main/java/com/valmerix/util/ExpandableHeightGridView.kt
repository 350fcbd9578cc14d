package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/** A grid as tall as all its rows (for a grid inside a scrolling page), not a scrolling window of them. */
class ExpandableHeightGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
