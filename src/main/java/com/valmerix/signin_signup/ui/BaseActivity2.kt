package com.valmerix.signin_signup.ui

import androidx.appcompat.app.AppCompatActivity

/** The base of the sign-up screen. */
open class BaseActivity2 : AppCompatActivity()
