/*
 * Builds its list in code, as a bare RecyclerView with no layout file, and passes itself to the
 * adapter as the click callback. A tap turns the adapter position back into an entry of courses
 * and opens that course by its courseId.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.adapter.PurchasedCourseAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.valmerix.util.AnalyticsUtil

/** The courses the user bought (PurchasedCourseAdapter's host): a tapped course opens its page. */
class PurchasedCoursesFragment : Fragment(), ItemClickCallback {
    val courses = ArrayList<Course>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = PurchasedCourseAdapter(requireActivity(), courses, this)
        return list
    }

    /**
     * The adapter's position indexes courses directly, so both must hold the same items in the
     * same order. A position outside courses throws.
     */
    override fun onItemClick(position: Int, view: View) =
        AnalyticsUtil.openCourse(requireActivity(), courses[position].courseId)
}
