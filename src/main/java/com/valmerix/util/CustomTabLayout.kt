package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** The app's tab strip. */
class CustomTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs)
