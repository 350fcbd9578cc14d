package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/** The test-taking screen (quizId, courseId; isIncorrect for a practice of the wrong answers); later work writes it. */
class TestActivity : AppCompatActivity()
