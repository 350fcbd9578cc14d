package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * A course's content in one list (extras courseID, Title, TYPE, SubTitle), as the screen the
 * attempted tests' course rows start. The screen itself is activity/HeaderSingleViewActivity.kt,
 * which the recommendations work brings in (this file goes then); this class is only that start's
 * target.
 */
class HeaderSingleViewActivity : AppCompatActivity()
