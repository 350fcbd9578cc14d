package com.valmerix.activity

/** Hilt's generated base of [MySavedListActivity]: the app's Hilt activity; the screen injects nothing. */
abstract class Hilt_MySavedListActivity : BaseActivity()
