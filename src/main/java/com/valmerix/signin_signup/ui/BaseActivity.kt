package com.valmerix.signin_signup.ui

import androidx.appcompat.app.AppCompatActivity

/** The base of the sign-in screens. */
open class BaseActivity : AppCompatActivity()
