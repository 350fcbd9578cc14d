/*
 * Holds an included course's row, built from views the caller has already found; the course's
 * description list is a RecyclerView inside the row.
 */
package com.valmerix.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/** A course a package includes (item_view_included_course), bound by IncludedCourseAdapter2. */
class ItemViewIncludedCourseBinding(
    val rootView: LinearLayout,
    val ivCourseImage: RoundedImageView,
    val llSpeciality: LinearLayout,
    val rvDescription: RecyclerView,
    val tvCourseName: TextView,
    val tvDescription: TextView,
    val tvUserLearning: TextView,
    val tvUserName: TextView
) : ViewBinding {
    /**
     * Narrowed to LinearLayout, an override Kotlin allows, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView
}
