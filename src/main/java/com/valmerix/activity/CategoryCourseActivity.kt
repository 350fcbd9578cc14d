package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The courses of one category (extras catId, catName), as the screen the explore screen's "view
 * all" starts. The screen itself comes with search and the merged click handlers, which open it
 * too; this class is only that start's target.
 */
class CategoryCourseActivity : AppCompatActivity()
