/*
 * Drives a two-level expandable list of courses. Each group row shows a course's title, a count
 * label and an arrow, and its single child row embeds a RecyclerView backed by CourseAdapter for
 * that course's sub-courses. context and groups are lateinit and must be set before the list asks
 * for views. subjectTitle and listener are copied into every CourseAdapter built for a child row.
 * Both view methods inflate a new row on each call and ignore convertView, then check the required
 * child views and throw an error naming the first one that is missing.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.callback.CourseCallback
import com.valmerix.datamodels.Course
import com.valmerix.databinding.QuotesBinding
import java.text.DecimalFormat
import androidx.viewbinding.ViewBindings

class CourseExpandableAdapter : BaseExpandableListAdapter() {

    lateinit var context: Context
    lateinit var groups: List<Course>
    var subjectTitle: String? = null
    var listener: CourseCallback? = null

    /**
     * Returns the group's whole sub-course list whatever childPosition is, which matches the
     * single child per group.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return groups[groupPosition].subCourses
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // A new row is inflated with no parent on every call, so recycled convertView rows are
        // never reused.
        val rowView = LayoutInflater.from(context)
            .inflate(LayoutIds.item_discuss_question_child, null, false)
        // Each required child view is looked up in turn; the first missing one is reported.
        var id = ViewIds.rvChapterList
        val chapterList = (ViewBindings.findChildViewById<View>(rowView, id) as RecyclerView?)
        if (chapterList != null) {
            id = ViewIds.shimmer
            val shimmer = (ViewBindings.findChildViewById<View>(rowView, id) as View?)
            if (shimmer != null) {
                // The shimmer view is bound as QuotesBinding so that its root visibility can be
                // switched.
                val view = QuotesBinding.bind(shimmer)
                id = ViewIds.tvNotests
                val tvNotests = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                if (tvNotests != null) {
                    val ll = rowView as LinearLayout
                    // There are three states. A null list shows the shimmer only when the course
                    // has no tests. An empty list shows tvNotests and hides the RecyclerView. A
                    // non-empty list hides the shimmer and fills the RecyclerView. Views a state
                    // does not touch keep the visibility they were inflated with.
                    if (groups[groupPosition].subCourses == null) {
                        if (groups[groupPosition].testCount > 0) {
                            view.root.visibility = View.GONE
                        } else {
                            view.root.visibility = View.VISIBLE
                        }
                    } else if (groups[groupPosition].subCourses.size == 0) {
                        tvNotests.visibility = View.VISIBLE
                        chapterList.visibility = View.GONE
                    } else {
                        view.root.visibility = View.GONE
                        chapterList.visibility = View.VISIBLE
                        chapterList.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        // Each call creates a new CourseAdapter. groupPosition tells it which
                        // group it sits in, and DecimalFormat("00") pads chapter numbers to two
                        // digits.
                        val adapter = CourseAdapter()
                        adapter.context = context
                        adapter.subjectTitle = subjectTitle
                        adapter.courses = groups[groupPosition].subCourses
                        adapter.listener = listener
                        adapter.groupPosition = groupPosition
                        adapter.numberFormat = DecimalFormat("00")
                        chapterList.adapter = adapter
                    }
                    return ll
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(id))
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Each group has exactly one child: the row that holds the whole sub-course list.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val rowView = LayoutInflater.from(context)
            .inflate(LayoutIds.item_discuss_question_parent, null, false)
        // Each required child view is looked up in turn; the first missing one is reported.
        var id = ViewIds.ivCollapse
        val ivCollapse = (ViewBindings.findChildViewById<View>(rowView, id) as ImageView?)
        if (ivCollapse != null) {
            id = ViewIds.ivmsg
            // ivmsg only has to exist; it is not used after this check.
            if ((ViewBindings.findChildViewById<View>(rowView, id) as ImageView?) != null) {
                id = ViewIds.tvChapterName
                val tvChapterName = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                if (tvChapterName != null) {
                    id = ViewIds.tvTestCount
                    val tvTestCount = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                    if (tvTestCount != null) {
                        val rl = rowView as RelativeLayout
                        val chapter = groups[groupPosition]
                        chapter.courseId
                        tvChapterName.text = chapter.title
                        // With no tests, the label counts sub-courses; subcourses is used only
                        // above 1, so 0 gives "0 " followed by subcourse. Otherwise tests is used
                        // above 1 and test for exactly 1.
                        if (chapter.testCount == 0) {
                            tvTestCount.visibility = View.VISIBLE
                            if (chapter.subCourseCount > 1) {
                                tvTestCount.text =
                                    "" + chapter.subCourseCount + " " + context.getString(StringRes.subcourses)
                            } else {
                                tvTestCount.text =
                                    "" + chapter.subCourseCount + " " + context.getString(StringRes.subcourse)
                            }
                        } else {
                            tvTestCount.visibility = View.VISIBLE
                            if (chapter.testCount > 1) {
                                tvTestCount.text = "" + chapter.testCount + " " + context.getString(StringRes.tests)
                            } else {
                                tvTestCount.text = "" + chapter.testCount + " " + context.getString(StringRes.test)
                            }
                        }
                        // The expanded state wins. A collapsed course with tests gets next_arrow,
                        // and any other collapsed course gets down_arrow_hide.
                        if (isExpanded) {
                            ivCollapse.setImageDrawable(
                                ContextCompat.getDrawable(context, DrawableRes.up_arrow_show)
                            )
                        } else if (chapter.testCount > 0) {
                            ivCollapse.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.next_arrow))
                        } else {
                            ivCollapse.setImageDrawable(
                                ContextCompat.getDrawable(context, DrawableRes.down_arrow_hide)
                            )
                        }
                        return rl
                    }
                }
            }
        }
        val resourceName = rowView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun hasStableIds(): Boolean {
        // The ids are plain positions, so they are not reported as stable.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Child rows are not selectable by the ExpandableListView itself; the nested chapter rows
        // carry their own click listeners.
        return false
    }
}
