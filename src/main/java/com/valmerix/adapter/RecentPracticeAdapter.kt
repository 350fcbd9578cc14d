/*
 * Shows recent courses as tappable chips labelled with the course name. A tap logs an analytics
 * event named from source and starts TestCourseActivity with the course's id and name. All fields
 * are set from outside after construction, and a lateinit one throws if it is read before being
 * set.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.activity.TestCourseActivity
import com.valmerix.datamodels.Recent

/**
 * The courses practised lately, one chip each: a tap opens the course's chapters to make a test
 * from. count rows are shown; every field is set before the list is shown.
 */
class RecentPracticeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var dynamicTestListener: PopularTestAdapter.PopularTestClickListener
    lateinit var data: ArrayList<Recent?>
    var count = 0
    lateinit var prefs: SharedPreferences
    lateinit var analytics: FirebaseAnalytics
    var source = ""

    /**
     * The row count is count, not data's size. If count is 3 and data holds 5, only the first 3
     * show. If count exceeds data's size, binding the extra rows throws IndexOutOfBoundsException.
     */
    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(com.valmerix.LayoutIds.tv_dynamic_dialog, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recent = data[position]
        // A null entry gives the chip an empty label, and a tap on it sends null extras.
        holder.itemView.findViewById<TextView>(com.valmerix.ViewIds.tvEasy).text = recent?.courseName
        holder.itemView.setOnClickListener {
            analytics.logEvent(source + "_recent_practice_click", null)
            // The listener must be an Activity, otherwise this cast throws ClassCastException on
            // tap.
            val activity = dynamicTestListener as Activity
            activity.startActivity(Intent(activity, TestCourseActivity::class.java)
                .putExtra("courseId", recent?.courseId).putExtra("name", recent?.courseName))
        }
    }
}
