/*
 * Shows a chapter's courses as numbered title rows. The caller fills the properties rather than
 * the constructor, so all of them must be set before the RecyclerView first asks for a count or a
 * row.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.datamodels.Course
import java.text.DecimalFormat

/** The parts of a chapter under its row in [CourseAdapter]: numbered titles (01 Kinematics). */
class SubchapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * context, courses and numberFormat are lateinit; reading any of them before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var subjectTitle: String? = null
    lateinit var courses: List<Course>
    lateinit var numberFormat: DecimalFormat

    override fun getItemCount() = courses.size

    /**
     * Inflates with the context that was set on the adapter, not with parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(LayoutIds.item_course_suggestion, parent, false)) {}

    /**
     * Numbering starts at 1, so position 0 with a "00" pattern would read "01  Kinematics".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = numberFormat.format(position + 1L) + "  " + courses[position].title
    }
}
