/*
 * Holds every view of the streak details screen as a plain constructor-filled record: it looks
 * nothing up and has no inflate or bind. The caller finds each view and passes it in parameter
 * order. Five included areas arrive as their own bindings, and each weekday has one TextView and
 * one View. All parameters are non-null, so every view must exist before the object is built.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** The streak details screen (activity_streak_details), bound by StreakDetailActivityNew itself. */
class ActivityStreakDetailsBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val applause: ApplauseBinding,
    @JvmField val cvLearningStats: CardView,
    @JvmField val cvStreakLeaderBoard: CardView,
    @JvmField val fireAnimation: LottieAnimationView,
    @JvmField val firstDay: FirstDayBinding,
    @JvmField val ivBackButton: ImageView,
    @JvmField val ivInfo: ImageView,
    @JvmField val ivtotalDays: ImageView,
    @JvmField val ivtotalTest: ImageView,
    @JvmField val ivtotaltime: ImageView,
    @JvmField val latstAchievments: ChallengeBinding,
    @JvmField val llDocVideoViewed: ConstraintLayout,
    @JvmField val llLearningTime: ConstraintLayout,
    @JvmField val llRecommendedContent: LinearLayout,
    @JvmField val llRecommendedTests: LinearLayout,
    @JvmField val llTestAttempted: ConstraintLayout,
    @JvmField val mScroll: NestedScrollView,
    @JvmField val reactivateStreak: ReactivateStreakBinding,
    @JvmField val rvAttendenceDays: RecyclerView,
    @JvmField val rvRecommendedContent: RecyclerView,
    @JvmField val rvRecommendedTests: RecyclerView,
    @JvmField val rvStreakLeaderBoard: RecyclerView,
    @JvmField val streakProgress: StreakProgressBinding,
    @JvmField val tvFri: TextView,
    @JvmField val tvHeading: TextView,
    @JvmField val tvLabelDocuments: TextView,
    @JvmField val tvLabelTests: TextView,
    @JvmField val tvLongestStreak: TextView,
    @JvmField val tvMon: TextView,
    @JvmField val tvSat: TextView,
    @JvmField val tvStreakCount: TextView,
    @JvmField val tvSun: TextView,
    @JvmField val tvThu: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvTodayMin: TextView,
    @JvmField val tvTotalDays: TextView,
    @JvmField val tvTotalDocs: TextView,
    @JvmField val tvTotalMinutes: TextView,
    @JvmField val tvTotalTests: TextView,
    @JvmField val tvTue: TextView,
    @JvmField val tvWed: TextView,
    @JvmField val tvnDays: TextView,
    @JvmField val vFri: View,
    @JvmField val vMon: View,
    @JvmField val vSat: View,
    @JvmField val vSun: View,
    @JvmField val vThus: View,
    @JvmField val vTue: View,
    @JvmField val vWed: View,
) : ViewBinding {
    // @JvmField exposes each property, rootView included, as a public Java field, so Java callers
    // read binding.tvMon directly rather than through a getter. getRoot returns that same
    // rootView, and renaming a parameter renames the field Java code reads.
    override fun getRoot(): View = rootView
}
