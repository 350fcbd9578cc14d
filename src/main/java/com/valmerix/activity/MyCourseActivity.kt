package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The user's courses, as the screen the practice chapters' "explore courses" button starts. The
 * screen itself comes with the course page work; this class is only that start's target.
 */
class MyCourseActivity : AppCompatActivity()
