package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's screens (the category screens, the sign-in and sign-up screens); the
 * other base names the code uses point here.
 */
open class BaseActivity : AppCompatActivity()
