package com.valmerix.Course

import android.view.View
import com.valmerix.adapter.PurchasedCourseAdapter

/**
 * The click form PurchasedCourseAdapter gives CourseClickListener (type 4): a purchased course's
 * card tells the adapter's listener its row.
 */
fun CourseClickListener(type: Int, adapter: PurchasedCourseAdapter, holder: PurchasedCourseAdapter.CourseViewHolder) =
    View.OnClickListener { view ->
        val position = holder.bindingAdapterPosition
        if (position != -1) adapter.listener.onItemClick(position, view)
    }
