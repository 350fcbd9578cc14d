package com.valmerix.activity

import java.text.DecimalFormat

/**
 * A course's analysis, as far as this build goes: the number format its charts' values use
 * (CourseAnalysisValueFormatter). Nothing in the code opens it yet.
 */
class CourseAnalysisActivity : BaseActivity() {
    @JvmField
    val decimalFormat = DecimalFormat("0.##")
}
