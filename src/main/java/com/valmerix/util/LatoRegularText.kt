package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view of the app's regular text (list rows' counts and times). */
class LatoRegularText(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
