/*
 * Binds the own-test chapter screen either from a fresh unattached inflation or, through bind,
 * from an existing tree; both paths end in bind's lookups. Each view is fetched by a local find
 * that searches below the root and throws with the resource name of the first missing id.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** A course's chapters to make an own test from (activity_test_course). */
class ActivityTestCourseBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val tvPracticeIncorrectQuestion: TextView,
    @JvmField val llOr: LinearLayout,
    @JvmField val tvFromAttemptQuestion: TextView,
    @JvmField val tvPopularTestTitle: TextView,
    @JvmField val rvTestsChapter: RecyclerView,
    @JvmField val layoutStartTest: LinearLayout,
    @JvmField val cvProceed: CardView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTestCourseBinding = bind(inflater.inflate(LayoutIds.activity_test_course, null, false))

        @JvmStatic
        fun bind(rootView: View): ActivityTestCourseBinding {
            // The cast is unchecked, so a view of the wrong type is caught only where the
            // constructor parameter receives it.
            fun <T : View> find(id: Int): T {
                @Suppress("UNCHECKED_CAST")
                return ViewBindings.findChildViewById<View>(rootView, id) as T?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            }
            // The toolbar include is wrapped by ToolbarBinding.bind. The other views follow in
            // parameter order, where several TextViews sit together and could be swapped without a
            // compile error.
            return ActivityTestCourseBinding(
                rootView as LinearLayout, ToolbarBinding.bind(find(ViewIds.toolbar)), find(ViewIds.tvPracticeIncorrectQuestion),
                find(ViewIds.llOr), find(ViewIds.tvFromAttemptQuestion), find(ViewIds.tvPopularTestTitle),
                find(ViewIds.rvTestsChapter), find(ViewIds.layoutStartTest), find(ViewIds.cvProceed)
            )
        }
    }
}
