package com.valmerix.ui.fragments

import androidx.appcompat.app.AppCompatActivity

/**
 * The analysis screen, as far as this build goes: the screen the home drawer's "My Analysis"
 * opens. Its content comes with the analysis screens.
 */
class BaseFragActivity : AppCompatActivity()
