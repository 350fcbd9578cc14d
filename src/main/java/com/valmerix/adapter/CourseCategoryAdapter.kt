/*
 * Shows a vertical list of course categories, each row holding a title and a nested horizontal
 * RecyclerView. For each category, bind builds a new CourseHorizontalAdapter from that category's
 * courses, name and position, plus the shared interests and showAll values. The row count comes
 * from `count`, not from the list, so whoever sets `count` must also make sure `courses` is
 * non-null and has at least that many entries. The nested list's decoration and listener are
 * attached once per holder at creation, while its adapter and layout manager are replaced on every
 * bind.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.CourseCategory
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.util.CourseItemDecoration

class CourseCategoryAdapter(
    lifecycleOwner: FragmentActivity,
    activity: FragmentActivity,
    val courses: ArrayList<CourseCategory>?,
    val interests: ArrayList<CourseDictionary.UserCategoriesOfInterest>?,
    val showAll: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val lifecycleOwner: LifecycleOwner = lifecycleOwner
    val activity: Activity = activity
    /**
     * Number of rows reported to RecyclerView. It stays 0 until assigned, and a value above
     * courses.size makes bind fail on the index.
     */
    var count = 0

    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //Here data has been passed to the view holder to show it on the list
        val category = holder as CategoryHolder

        val mItem = courses!![position]


        // Only the first row hides its title. Both branches set visibility because holders are
        // recycled, so a holder that first showed row 0 must get its title back.
        if (position == 0) {
            category.categoryName.visibility = View.GONE
        } else {
            category.categoryName.visibility = View.VISIBLE
        }
        category.categoryName.text = mItem.getName()
        // A fresh adapter is built on every bind, so any state inside the nested list is rebuilt
        // each time the row is rebound.
        val adapter =
            CourseHorizontalAdapter(
                lifecycleOwner,
                activity,
                mItem.getCourses(),
                mItem.getName(),
                interests,
                position,
                showAll
            )
        val layoutManager = LinearLayoutManager(category.itemView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        category.coursesList.layoutManager = layoutManager
        category.coursesList.adapter = adapter
        // With nested scrolling off, the inner horizontal list does not pass its scroll to the
        // outer parent.
        category.coursesList.isNestedScrollingEnabled = false
    }

    class CategoryHolder(v: View) : RecyclerView.ViewHolder(v) {
        lateinit var categoryName: TextView
        lateinit var coursesList: RecyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(activity).inflate(LayoutIds.my_course_grid, parent, false)
        val holder = CategoryHolder(v)
        holder.categoryName = v.findViewById(ViewIds.tvCatName)
        holder.coursesList = v.findViewById(ViewIds.rvHorizontalCourse)
        // These are attached here rather than in bind so recycled holders do not collect
        // duplicates on each rebind.
        holder.coursesList.i(CourseItemDecoration())
        holder.coursesList.j(CourseListListener())
        return holder
    }
}
