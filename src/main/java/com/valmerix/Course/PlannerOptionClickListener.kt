/*
 * Handles a click on the planner sheet's date option. It marks date as the only selected option
 * and colours it primary, while the day, week and month options turn grey. It then computes a date
 * that many days ahead from the shared days holder, shows it in the sheet and logs an event named
 * after the weeks holder.
 */
package com.valmerix.Course

import android.view.View

import androidx.core.content.ContextCompat

import com.valmerix.ColorRes
import com.valmerix.databinding.PlannerBottomSheetBinding

import kotlin.jvm.internal.Ref

class PlannerOptionClickListener(
    val activity: CourseActivity,
    val sheetBinding: PlannerBottomSheetBinding,
    val daysHolder: Ref.IntRef,
    val weeksHolder: Ref.IntRef,
    val dateHolder: Ref.ObjectRef<String>
) : View.OnClickListener {
    /**
     * The Ref holders are read when the click arrives, so the click uses whatever values other
     * code last stored in them.
     */
    override fun onClick(v: View) {
        sheetBinding.apply {
            dateOption.isSelected = true
            daysOption.isSelected = false
            weeksOption.isSelected = false
            monthOption.isSelected = false
            dateOption.setTextColor(ContextCompat.getColor(activity, ColorRes.colorPrimary))
            daysOption.setTextColor(ContextCompat.getColor(activity, ColorRes.grey_darker))
            weeksOption.setTextColor(ContextCompat.getColor(activity, ColorRes.grey_darker))
            monthOption.setTextColor(ContextCompat.getColor(activity, ColorRes.grey_darker))

            // The computed date is written back into dateHolder, so other code that shares that
            // holder sees it.
            dateHolder.element = CourseActivity.getDateAfterDays(daysHolder.element)
            val newDateTime = CourseActivity.convertDateFormat(dateHolder.element) + ""
            dateText.text = newDateTime
            // With weeksHolder at 4, the logged event name is "CourseScr_planner4weeks".
            activity.getViewModel().getFirebaseAnalytics().logEvent(
                "CourseScr_planner${weeksHolder.element}" + "weeks",
                null
            )
        }
    }
}
