package com.valmerix.Course

import android.content.Intent
import android.view.View
import com.valmerix.StringRes
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.MoreOptionsClickListener
import com.valmerix.callback.ItemClickCallback
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.NavigationUtil
import kotlin.jvm.internal.Ref

/** The close button (kind 18: another user's profile): closes the screen. */
class CloseClickListener(private val activity: NewCompProfileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}

/** The student profile's menu button (kind 9): the same options as the profile's more button. */
class MoreMenuClickListener(private val activity: NewCompProfileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = MoreOptionsClickListener(activity, 14).onClick(v ?: activity.getBinding().ivMoreNew)
}

/** A popular course of an educator (kind 6: another user's profile): opens the course. */
class PopularCourseClickListener(private val activity: NewCompProfileActivity, private val kind: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) =
        NavigationUtil.openCourse(activity, activity.popularCourses[position].courseId)
}

/**
 * "View more" of the five-star ratings (kind 13): all of them while [collapsed] is true, then the
 * first five again.
 */
class RatedCoursesClickListener(private val kind: Int, private val collapsed: Ref.BooleanRef, private val activity: NewCompProfileActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val rated = activity.rated5List ?: return
        activity.courseAdapter.submitList(if (collapsed.element) rated else rated.take(5))
        activity.getBinding().tvVIewMoreRated5Star.setText(if (collapsed.element) StringRes.view_less2 else StringRes.view_more)
        collapsed.element = !collapsed.element
    }
}

/**
 * "View more" of the discussions (kind 6): all of the user's discussions while [collapsed] is
 * true, then the first three again.
 */
class TimelineClickListener(private val kind: Int, private val collapsed: Ref.BooleanRef, private val activity: NewCompProfileActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val discussions = activity.discussionItems ?: return
        val shown = activity.disTimelineList ?: return
        shown.clear()
        shown.addAll(if (collapsed.element) discussions else discussions.take(3))
        activity.userTimelineAdapter?.notifyDataSetChanged()
        activity.getBinding().tvViewMoreDisTimeLine.setText(if (collapsed.element) StringRes.view_less2 else StringRes.view_more)
        collapsed.element = !collapsed.element
    }
}

/** "View more categories" (kind 18: another user's profile): the categories one can join. */
class ViewMoreCategoriesClickListener(private val activity: NewCompProfileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = activity.startActivity(Intent(activity, JoinNewCourseActivity::class.java))
}
