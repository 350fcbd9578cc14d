package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * "My activity", as far as this build goes: the level screen's upvotes row starts it. Its screen
 * (activity/MyActivity.kt) comes in with the forum work; this file goes then.
 */
class MyActivity : AppCompatActivity()
