package com.valmerix.ui.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The profile editor, as far as this build goes: the screen the home's drawer opens. Its content
 * comes with the profile screens.
 */
class EditProfileActivityKot : AppCompatActivity()
