/*
 * Holds the streak sheet's views. The constructor takes the day markers, values, icons, attendance
 * list and an embedded VideoFragmentBinding, already found. Four more views, the current and
 * missed streak rows with their text and today marker, are found by id under rootView as the
 * object is built.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds

/**
 * The streak sheet (bottomsheet_streakdetails), bound by StreakDetailsBottomSheet itself; the
 * current and missed streak rows, which the sheet's update reads, are looked up here.
 */
class BottomsheetStreakdetailsBinding(
    val rootView: ConstraintLayout,
    val challege: VideoFragmentBinding,
    val ivBestStreakIcon: ImageView,
    val ivLearningDayIcon: ImageView,
    val ivLearningTimeIcon: ImageView,
    val rlBestStreak: RelativeLayout,
    val rlLearningDayStreak: RelativeLayout,
    val rlLearningTimeStreak: RelativeLayout,
    val rvAttendenceDays: RecyclerView,
    val tvBestStreakValue: TextView,
    val tvLearningDayValue: TextView,
    val tvLearningTimeValue: TextView,
    val tvStreakContLearn: TextView,
    val tvTodayMin: TextView,
    val vFri: View,
    val vMon: View,
    val vSat: View,
    val vSun: View,
    val vThus: View,
    val vTue: View,
    val vWed: View,
) : ViewBinding {
    /**
     * Property initializers run after the constructor parameters are stored, so rootView is ready
     * here. Each of the four is searched among rootView and its descendants once, at construction.
     */
    val rlCurrentStreak: RelativeLayout = rootView.findViewById(ViewIds.rlCurrentStreak)
    val tvCurrentStreakText: TextView = rootView.findViewById(ViewIds.tvCurrentStreakText)
    val todayIndicator: View = rootView.findViewById(ViewIds.todayIndicator)
    val rlMissedStreak: RelativeLayout = rootView.findViewById(ViewIds.rlMissedStreak)

    /**
     * Widens rootView to View for ViewBinding, though the property itself stays public as a
     * ConstraintLayout.
     */
    override fun getRoot(): View = rootView
}
