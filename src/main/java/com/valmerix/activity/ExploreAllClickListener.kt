/*
 * Opens the category course list for the fragment's current category. catId and catName are read
 * at click time, so a later change to the fragment's category is picked up.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.fragment.ExploreCourseFragment

/** "View all of" the user's category: that category's courses (catId, catName). */
class ExploreAllClickListener(val fragment: ExploreCourseFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putString("catId", fragment.catId)
        bundle.putString("catName", fragment.catName)
        fragment.startActivity(Intent(fragment.activity, CategoryCourseActivity::class.java).putExtras(bundle))
    }
}
