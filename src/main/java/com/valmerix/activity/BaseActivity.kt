package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/** The base of the category screens (ChangeAddRemoveClassActivity, LeaveCategoryActivity). */
open class BaseActivity : AppCompatActivity()
