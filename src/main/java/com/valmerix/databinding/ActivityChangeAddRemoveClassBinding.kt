/*
 * Inflates activity_change_add_remove_class and binds ten views into fields that Java reads
 * directly through @JvmField, with the toolbar wrapped in its own ToolbarBinding. Each lookup goes
 * through child, which throws a NullPointerException naming the missing id. inflate therefore
 * either returns a complete binding or fails at the first absent view.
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

/** The exam/category management screen (activity_change_add_remove_class). */
class ActivityChangeAddRemoveClassBinding(
    private val rootView: LinearLayout,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val videoTab: LinearLayout,
    @JvmField val rvEnrolled: RecyclerView,
    @JvmField val tvViewMoreExam: TextView,
    @JvmField val cvChangeClass: CardView,
    @JvmField val tvChangeClass: TextView,
    @JvmField val cvRemoveClass: CardView,
    @JvmField val tvRemoveClass: TextView,
    @JvmField val tvAddClass: TextView,
    @JvmField val cvExploreCourse: CardView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityChangeAddRemoveClassBinding {
            // Inflated without a parent. The root must be a LinearLayout, or the cast below
            // throws.
            val root = inflater.inflate(LayoutIds.activity_change_add_remove_class, null, false)
            // Lookups run in argument order, toolbar first, and each view's type comes from the
            // matching constructor parameter.
            return ActivityChangeAddRemoveClassBinding(
                root as LinearLayout,
                ToolbarBinding.bind(child(root, ViewIds.toolbar)),
                child(root, ViewIds.videoTab),
                child(root, ViewIds.rvEnrolled),
                child(root, ViewIds.tvViewMoreExam),
                child(root, ViewIds.cvChangeClass),
                child(root, ViewIds.tvChangeClass),
                child(root, ViewIds.cvRemoveClass),
                child(root, ViewIds.tvRemoveClass),
                child(root, ViewIds.tvAddClass),
                child(root, ViewIds.cvExploreCourse)
            )
        }

        private fun <T : View> child(root: View, id: Int): T {
            // Covers the unchecked cast to T; a wrong view type shows up as ClassCastException
            // where the result is used.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
