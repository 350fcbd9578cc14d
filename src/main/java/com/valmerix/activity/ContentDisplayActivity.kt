package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/** The screen that shows a video or page of a course's content list (contentType, conId); later work writes it. */
class ContentDisplayActivity : AppCompatActivity()
