/*
 * Shows each feature string as a plain TextView row.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** What an included course offers besides its contents, one line each (IncludedCourseAdapter2). */
class CourseIncludedFeatureAdapter(val activity: Activity, val features: List<String>) :
    RecyclerView.Adapter<CourseIncludedFeatureAdapter.FeatureViewHolder>() {
    class FeatureViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * No layout is inflated: each row is a bare TextView made from the activity, with default size
     * and style.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeatureViewHolder(TextView(activity))

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.text.text = features[position]
    }

    override fun getItemCount() = features.size
}
