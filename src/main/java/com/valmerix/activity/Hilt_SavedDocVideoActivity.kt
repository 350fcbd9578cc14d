package com.valmerix.activity

/** Hilt's generated base of [SavedDocVideoActivity]: the app's Hilt activity; the screen injects nothing. */
abstract class Hilt_SavedDocVideoActivity : BaseActivity()
