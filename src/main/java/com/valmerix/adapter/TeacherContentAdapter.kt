/*
 * Fills TwoLineHolder rows with an educator's bundles: the bundle name on the first line and a
 * localized course count on the second.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.TeacherCoursesData

/** An educator's bundles: name and how many courses each holds. */
class TeacherContentAdapter(val activity: Activity, val items: ArrayList<TeacherCoursesData.Item>) :
    RecyclerView.Adapter<TwoLineHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        holder.title.text = items[position].bundleName
        // n_courses is a format string whose argument is courseCount, so a count of 3 is inserted
        // into that text.
        holder.detail.text = activity.getString(com.valmerix.StringRes.n_courses, items[position].courseCount)
    }
}
