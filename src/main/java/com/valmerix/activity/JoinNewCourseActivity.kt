package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Choosing courses to join, as the screen the learn tab's "join more courses" starts (extras
 * show_all_courses, default_selection, isFromLeaveActivity). The screen itself comes with the
 * onboarding work; this class is only that start's target.
 */
class JoinNewCourseActivity : AppCompatActivity()
