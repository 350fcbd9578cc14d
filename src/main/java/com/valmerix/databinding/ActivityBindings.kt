/*
 * Inflates activity_recommended_course and binds its views through one generic find helper, which
 * throws a NullPointerException naming the id of the first view it cannot find. The placeholder
 * view is wrapped in its own PlaceholderRetryBinding. The constructor is private, so inflate is
 * the only way to build one.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binding of activity_recommended_course (RecommendedCourseActivity): the learning counts, the two
 * course tabs with their pages, and the no-internet placeholder.
 */
class ActivityBindings private constructor(
    val rootView: LinearLayout,
    val llOptions: LinearLayout,
    val llLearningTime: LinearLayout,
    val tvLearningTime: TextView,
    val llDocVideoViewed: LinearLayout,
    val tvDocVideoViewed: TextView,
    val llTestAttempted: LinearLayout,
    val tvTestAttempted: TextView,
    val llShimmer: LinearLayout,
    val tabs: TabLayout,
    val viewPager: ViewPager,
    val placeholder: PlaceholderRetryBinding
) : ViewBinding {

    /**
     * Returns LinearLayout, narrower than ViewBinding's View, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    /** The course tabs, under the name the category list uses. */
    val tabLayout: TabLayout get() = tabs

    companion object {
        /**
         * T is inferred from the constructor parameter at each call. The cast is unchecked, so a
         * view of the wrong type surfaces as ClassCastException at the call rather than here.
         */
        private fun <T : View> find(root: View, id: Int): T =
            ViewBindings.findChildViewById<View>(root, id) as T? ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBindings {
            val root = inflater.inflate(LayoutIds.activity_recommended_course, null, false)
            // Views are found in constructor argument order, so the first missing view in this
            // list is the one reported.
            return ActivityBindings(
                root as LinearLayout,
                find(root, ViewIds.llOptions),
                find(root, ViewIds.llLearningTime),
                find(root, ViewIds.tvLearningTime),
                find(root, ViewIds.llDocVideoViewed),
                find(root, ViewIds.tvDocVideoViewed),
                find(root, ViewIds.llTestAttempted),
                find(root, ViewIds.tvTestAttempted),
                find(root, ViewIds.llShimmer),
                find(root, ViewIds.tabs),
                find(root, ViewIds.viewPager),
                PlaceholderRetryBinding.bind(find(root, ViewIds.placeholder))
            )
        }
    }
}
