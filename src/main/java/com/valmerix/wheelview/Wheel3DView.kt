package com.valmerix.wheelview

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** A wheel to pick one of a few values (hours, minutes, AM/PM) by turning it. */
class Wheel3DView(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs)
