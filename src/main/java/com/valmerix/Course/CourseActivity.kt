package com.valmerix.Course

import androidx.appcompat.app.AppCompatActivity

/**
 * The course page, as the screen the learn tab's course rows start (extras courseId, courseName).
 * The page itself comes with the course page work; this class is only that start's target.
 */
class CourseActivity : AppCompatActivity()
