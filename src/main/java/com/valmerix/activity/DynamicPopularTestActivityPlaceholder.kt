package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The user's own (dynamic) tests, as the screen the test tab's "create your own test" card starts.
 * The screen itself is activity/DynamicPopularTestActivity.kt, which needs the merged dispatcher
 * Course/MultiClickListener2.kt and comes in with it (this file goes then); this class is only that
 * start's target.
 */
class DynamicPopularTestActivity : AppCompatActivity()
