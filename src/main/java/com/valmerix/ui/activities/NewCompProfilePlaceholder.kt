package com.valmerix.ui.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Another user's profile, as far as this build goes: the screen the timeline's names and answers
 * open (with the "user_id" extra). Its content comes with the profile screen.
 */
class NewCompProfileActivity : AppCompatActivity()
