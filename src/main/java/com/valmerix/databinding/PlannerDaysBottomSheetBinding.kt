/*
 * Inflates the planner's days sheet and finds four of its check boxes while constructing.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The study planner's days sheet (planner_days_bottom_sheet): weekly or monthly, all days, or single days such as day 7. */
class PlannerDaysBottomSheetBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each box is its own CheckBox, so nothing in this binding stops dWeek and dMonth from both
     * being checked.
     */
    val dWeek: CheckBox = rootView.findViewById(ViewIds.dWeek)
    val dMonth: CheckBox = rootView.findViewById(ViewIds.dMonth)
    val cbAllDays: CheckBox = rootView.findViewById(ViewIds.cbAllDays)
    val cbDay7: CheckBox = rootView.findViewById(ViewIds.cbDay7)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflated with no parent; the root must be a LinearLayout or the cast throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PlannerDaysBottomSheetBinding =
            PlannerDaysBottomSheetBinding(inflater.inflate(LayoutIds.planner_days_bottom_sheet, null, false) as LinearLayout)
    }
}
