package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The recommended-tests screen, as far as this build goes: a screen whose test list goes through
 * the paywall (TestPaywallClickListener). Its content comes with the test lists.
 */
class RecommendedTestActivity : AppCompatActivity()
