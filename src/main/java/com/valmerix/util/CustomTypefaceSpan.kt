package com.valmerix.util

import android.graphics.Typeface
import android.text.style.TypefaceSpan

/** A span that sets its text in the given typeface (one of the app's fonts). */
class CustomTypefaceSpan(typeface: Typeface) : TypefaceSpan(typeface)
