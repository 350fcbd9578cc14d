package com.valmerix.util

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** The tab row of a class test's leaderboard (Material's TabLayout), as its layout names it. */
class CustomTabLayout_Stolzl(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs)
