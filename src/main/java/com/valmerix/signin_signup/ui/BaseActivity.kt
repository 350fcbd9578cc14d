package com.valmerix.signin_signup.ui

/** The sign-in screens' name for the app's base screen. */
typealias BaseActivity = com.valmerix.activity.BaseActivity
