/*
 * Inflates the time picker sheet and collects its text views and three wheel pickers into one
 * ViewBinding whose root is the ConstraintLayout. inflate checks each required child through
 * requireChild, wraps the suggestion block in a TimeSlotsBinding, and passes the collected views
 * to the constructor by name. Any missing view throws during inflate, so a returned binding has
 * every field set.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.wheelview.Wheel3DView
import androidx.viewbinding.ViewBindings

/** View binding for `bottomsheet_time_picker.xml`. */
class ReminderTimePickerBinding(
    val rootView: ConstraintLayout,
    val timeSlots: TimeSlotsBinding,
    val quitText: TextView,
    val reminderMessageText: TextView,
    val setReminderText: TextView,
    val studyReminderText: TextView,
    val whenWantReminderText: TextView,
    val amPmWheel: Wheel3DView,
    val hoursWheel: Wheel3DView,
    val minuteWheel: Wheel3DView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReminderTimePickerBinding {
            // No parent is given, so the caller must attach the returned root itself.
            val root = inflater.inflate(LayoutIds.bottomsheet_time_picker, null, false)
            // The row lookups below are scoped to this block, so they match only rows inside it.
            val suggestion = requireChild<View>(root, ViewIds.reminderSuggestion)
            // The time slot rows must all be present inside the suggestion block.
            requireChild<LinearLayout>(suggestion, ViewIds.llAfternoon)
            requireChild<LinearLayout>(suggestion, ViewIds.llEarlyMorning)
            requireChild<LinearLayout>(suggestion, ViewIds.llEvening)
            requireChild<LinearLayout>(suggestion, ViewIds.llMorning)
            requireChild<LinearLayout>(suggestion, ViewIds.llNight)
            // The cast throws if the suggestion block is not a RelativeLayout; the same view is
            // then passed twice to TimeSlotsBinding.
            val suggestionLayout = suggestion as RelativeLayout
            val timeSlots = TimeSlotsBinding(3, suggestionLayout, suggestionLayout)
            // tvOR and tvSuggestion must exist but are not stored in the binding.
            requireChild<TextView>(root, ViewIds.tvOR)
            val quitText = requireChild<TextView>(root, ViewIds.tvQuit)
            val reminderMessageText = requireChild<TextView>(root, ViewIds.tvReminderMessage)
            val setReminderText = requireChild<TextView>(root, ViewIds.tvSetReminder)
            val studyReminderText = requireChild<TextView>(root, ViewIds.tvStudyReminder)
            requireChild<TextView>(root, ViewIds.tvSuggestion)
            val whenWantReminderText = requireChild<TextView>(root, ViewIds.tvWhenWantReminder)
            // The three wheels are looked up across the whole sheet, not inside the suggestion
            // block.
            val amPmWheel = requireChild<Wheel3DView>(root, ViewIds.whReminderAMPM)
            val hoursWheel = requireChild<Wheel3DView>(root, ViewIds.whReminderHours)
            val minuteWheel = requireChild<Wheel3DView>(root, ViewIds.whReminderMinute)
            // Several fields share the TextView and Wheel3DView types, so the named arguments are
            // what keep each view in its own field.
            return ReminderTimePickerBinding(
                rootView = root as ConstraintLayout,
                timeSlots = timeSlots,
                quitText = quitText,
                reminderMessageText = reminderMessageText,
                setReminderText = setReminderText,
                studyReminderText = studyReminderText,
                whenWantReminderText = whenWantReminderText,
                amPmWheel = amPmWheel,
                hoursWheel = hoursWheel,
                minuteWheel = minuteWheel
            )
        }

        /** Finds a child view by id and fails with the missing view's resource name when it is absent. */
        private fun <T : View> requireChild(parent: View, id: Int): T {
            // With the unchecked cast, a view of the wrong type passes here and fails only where
            // the caller uses it as T, as at the Wheel3DView assignments.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(parent, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        }
    }
}
