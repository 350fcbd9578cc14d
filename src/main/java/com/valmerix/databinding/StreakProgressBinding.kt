/*
 * Binds the daily-goal progress block around an existing LinearLayout. bind casts the view, and
 * the constructor finds five children, failing on the first missing id.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds

/**
 * Private to this file, so it does not clash with the same-named helper elsewhere. It returns
 * plain View, so callers must cast to use a progress bar or text.
 */
private fun View.required(id: Int): View =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** Today's progress towards the 10-minute goal (layout_streak_progress). */
class StreakProgressBinding(private val rootView: LinearLayout) : ViewBinding {
    @JvmField val llNoStreak: View = rootView.required(ViewIds.llNoStreak)
    @JvmField val llDailyGoal: View = rootView.required(ViewIds.llDailyGoal)
    @JvmField val pbDailyGoal: View = rootView.required(ViewIds.pbDailyGoal)
    @JvmField val tvDailyGoalMinutes: View = rootView.required(ViewIds.tvDailyGoalMinutes)
    @JvmField val cvGoalCard: View = rootView.required(ViewIds.cvGoalCard)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): StreakProgressBinding = StreakProgressBinding(view as LinearLayout)
    }
}
