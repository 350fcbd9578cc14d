package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/**
 * The comparison tab (fragment_comparison), assembled by OtherUserComparisonFragment from the
 * views it checked: the follow cards, the Infinity banner, each count row's arrow and the list's
 * refresh.
 */
class FragmentComparisonBinding(
    private val rootView: RelativeLayout,
    val cvFollowers: CardView,
    val cvFollowing: CardView,
    val infinity: InfinityFaqGiftBinding,
    val ivAverageAccuracy: ImageView,
    val ivAveragePercentage: ImageView,
    val ivAveragePercentile: ImageView,
    val ivAverageRank: ImageView,
    val ivCorrectAnswers: ImageView,
    val ivDocumentsRated: ImageView,
    val ivDocumentsRead: ImageView,
    val ivImageFollowing: ImageView,
    val ivImageFollwers: ImageView,
    val ivTestAttempted: ImageView,
    val ivTotalAnswers: ImageView,
    val ivTotalUpvotes: ImageView,
    val ivUserLevel: ImageView,
    val mSwipeRefreshLayout: SwipeRefreshLayout,
    val space: View,
    val tvFollowersValue: TextView,
    val tvFollowingValue: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
