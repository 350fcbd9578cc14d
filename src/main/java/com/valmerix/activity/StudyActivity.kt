package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The study-days screen, as far as this build goes: a class without a view (not in the manifest)
 * whose back button is ClickActionListener kind 4. Its day list (adapter/StudyDaysAdapter.kt) stays
 * out of the build; the screen comes with it.
 */
class StudyActivity : AppCompatActivity()
