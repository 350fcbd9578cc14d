package com.valmerix.ui

import androidx.appcompat.app.AppCompatActivity

/** The flash cards screen of a content item (content_ID, courseId, TITLE); later work writes it. */
class FlashCardActivityNew : AppCompatActivity()
