/*
 * Inflates the leaderboard tab and finds all fifteen named views at once, throwing on the first
 * missing one so no field is null. Several fields are typed as plain View, so the binding accepts
 * any view class in those places.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.CustomTabLayout
import androidx.viewbinding.ViewBindings

/** The class leaderboard tab (layout fragment_leaderboard). */
class LeaderboardBinding(
    private val rootView: View,
    val llLeaderboardData: View,
    val tabs: CustomTabLayout,
    val mViewPager: ViewPager,
    val rlInviteLinkData: View,
    val tvMessage: TextView,
    val invite: TextView,
    val invite2: TextView,
    val invite3: TextView,
    val tvInviteLink: TextView,
    val copyLink: TextView,
    val shareLink: TextView,
    val rlAttemptTest: View,
    val cvFilterTest: View,
    val rvCommonTest: RecyclerView,
    val tvViewAll: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LeaderboardBinding {
            // With attachToParent true, inflate returns the parent rather than the new layout, so
            // the lookups and getRoot then use the parent.
            val root = inflater.inflate(LayoutIds.fragment_leaderboard, parent, attachToParent)
            // T is erased, so this cast checks only for View; a child of the wrong class throws
            // ClassCastException where it meets the constructor's concrete parameter type.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // When several ids are missing, left-to-right evaluation reports the first one in this
            // list.
            return LeaderboardBinding(root, find(ViewIds.llLeaderboardData), find(ViewIds.tabs), find(ViewIds.mViewPager),
                find(ViewIds.rlInviteLinkData), find(ViewIds.tvMessage), find(ViewIds.invite), find(ViewIds.invite2),
                find(ViewIds.invite3), find(ViewIds.tvInviteLink), find(ViewIds.copyLink), find(ViewIds.shareLink),
                find(ViewIds.rlAttemptTest), find(ViewIds.cvFilterTest), find(ViewIds.rvCommonTest), find(ViewIds.tvViewAll))
        }
    }
}
