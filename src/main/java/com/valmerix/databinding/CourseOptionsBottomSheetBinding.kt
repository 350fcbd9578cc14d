/*
 * Inflates the course options sheet and finds its action text, its list and the shimmer layout by
 * id under the root. Each lookup runs once in the property initializers while inflate constructs
 * the binding.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The course page's options sheet (course_options_bottom_sheet): its list, the shimmer while it loads, and the add or remove action. */
class CourseOptionsBottomSheetBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * The three views are fetched in declaration order at construction and kept for the binding's
     * life.
     */
    val tvAction: TextView = rootView.findViewById(ViewIds.tvAction)
    val recyclerView: RecyclerView = rootView.findViewById(ViewIds.recyclerView)
    val shimmerLayout: ShimmerFrameLayout = rootView.findViewById(ViewIds.shimmerLayout)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * inflate passes no parent, so the LinearLayout root is unattached when the lookups run.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CourseOptionsBottomSheetBinding =
            CourseOptionsBottomSheetBinding(inflater.inflate(LayoutIds.course_options_bottom_sheet, null, false) as LinearLayout)
    }
}
