package com.valmerix.signin_signup.ui

/** The sign-up screen's name for the app's base screen. */
typealias BaseActivity2 = com.valmerix.activity.BaseActivity
