package com.valmerix.leaderboardgroupchat

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A tab of the class leaderboard (ResultType, isTopList, classLeaderBoardDetail). The class screen
 * opens its leaderboard with isNoDataAvailable always set, so no code shows these tabs yet, and what
 * they show is not in the code: until then a fragment without a view.
 */
class LeaderboardListFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): LeaderboardListFragment {
            val fragment = LeaderboardListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
