package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The courses screen, as far as this build goes: a class without a view (not in the manifest) that
 * CourseAdapter3 asks its activity to be. activity/RecommendedCourseActivity.kt, which the build
 * leaves out (README), takes its place when it comes in.
 */
class RecommendedCourseActivity : AppCompatActivity()
