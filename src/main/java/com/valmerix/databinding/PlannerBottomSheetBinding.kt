/*
 * Inflates the planner sheet, checks its seven constructor views, and then finds three more while
 * constructing. Only the seven pass through text(), which throws and names a missing id; the three
 * property lookups have no such check.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** View binding for `planner_bottom_sheet.xml`: the study planner's plan lengths, end day, save and end. */
class PlannerBottomSheetBinding(
    val rootView: LinearLayout,
    val daysOption: TextView,
    val weeksOption: TextView,
    val monthOption: TextView,
    val dateOption: TextView,
    val dateText: TextView,
    val tvSavePlan: TextView,
    val tvExitPlan: TextView
) : ViewBinding {
    /** The planner's first-time instructions (with their okay button), and the planner itself. */
    val layoutInstructions: LinearLayout = rootView.findViewById(ViewIds.layoutInstructions)
    /**
     * These lookups run during construction, after inflate has already checked the seven text
     * views.
     */
    val tvInstructionsOk: TextView = rootView.findViewById(ViewIds.tvInstructionsOk)
    val layoutPlanner: LinearLayout = rootView.findViewById(ViewIds.layoutPlanner)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PlannerBottomSheetBinding {
            val root = inflater.inflate(LayoutIds.planner_bottom_sheet, null, false)
            fun text(id: Int): TextView = root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The root must be a LinearLayout; ids go to parameters by position, and the first
            // missing one in this order is the one reported.
            return PlannerBottomSheetBinding(root as LinearLayout, text(ViewIds.daysOption), text(ViewIds.weeksOption),
                text(ViewIds.monthOption), text(ViewIds.dateOption), text(ViewIds.dateText), text(ViewIds.tvSavePlan),
                text(ViewIds.tvExitPlan))
        }
    }
}
