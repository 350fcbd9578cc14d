package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The courses screen, as far as this build goes: the streak screen's start-learning cards start
 * it. Its screen (activity/RecommendedCourseActivity.kt) comes in with the recommendations work;
 * this file goes then.
 */
class RecommendedCourseActivity : AppCompatActivity()
