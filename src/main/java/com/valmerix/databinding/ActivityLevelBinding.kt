/*
 * Binds the level screen's views once, at construction: each property looks its view up from the
 * root in declaration order. The toolbar, retry placeholder and achievements includes each get
 * their own binding. The first missing id stops construction with a NullPointerException naming
 * that resource, so a binding never exists with one of its views absent.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/**
 * File-private, so same-named helpers elsewhere in the package do not clash. findViewById also
 * matches the receiver itself, and a wrong declared type fails with ClassCastException where the
 * result is stored.
 */
private fun <T : View> View.required(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** The level screen (activity_level): the score, the rows of how it is earned, the latest achievements. */
class ActivityLevelBinding(private val rootView: RelativeLayout) : ViewBinding {
    // An include is found by its id and handed to its own binding, so its inner views are reached
    // through this property.
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.required(ViewIds.toolbar))
    val placeholder: PlaceholderRetryBinding = PlaceholderRetryBinding.bind(rootView.required(ViewIds.placeholder))
    val mSwipeRefreshLayout: SwipeRefreshLayout = rootView.required(ViewIds.mSwipeRefreshLayout)
    val tvTotalLevel: TextView = rootView.required(ViewIds.tvTotalLevel)
    val rlUpvotes: View = rootView.required(ViewIds.rlUpvotes)
    val tvUpvoteValue: TextView = rootView.required(ViewIds.tvUpvoteValue)
    val tvUpvoteValueText: TextView = rootView.required(ViewIds.tvUpvoteValueText)
    val rlCorrectAnswer: View = rootView.required(ViewIds.rlCorrectAnswer)
    val tvCorrectAnswerValue: TextView = rootView.required(ViewIds.tvCorrectAnswerValue)
    val tvCorrectAnswerText: TextView = rootView.required(ViewIds.tvCorrectAnswerText)
    val rlLearning: View = rootView.required(ViewIds.rlLearning)
    val tvLearningMinutesValue: TextView = rootView.required(ViewIds.tvLearningMinutesValue)
    val tvLearningMinutesText: TextView = rootView.required(ViewIds.tvLearningMinutesText)
    val rlJoiningBonus: View = rootView.required(ViewIds.rlJoiningBonus)
    val llInfinityBonus: View = rootView.required(ViewIds.llInfinityBonus)
    val cvInfinityBonus: View = rootView.required(ViewIds.cvInfinityBonus)
    val tvInfinityBonus: TextView = rootView.required(ViewIds.tvInfinityBonus)
    val latstAchievments: ChallengeBinding = ChallengeBinding.bind(rootView.required(ViewIds.latst_achievments))

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        /**
         * Inflated with no parent, so the root is left unattached for the caller to set as
         * content.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLevelBinding =
            ActivityLevelBinding(inflater.inflate(LayoutIds.activity_level, null, false) as RelativeLayout)
    }
}
