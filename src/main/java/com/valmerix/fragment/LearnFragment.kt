package com.valmerix.fragment

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.databinding.LearnOldAdBinding

/**
 * The older learn tab, only as far as the course page's shared ScheduleClickListener (its kind 1,
 * the checklist's exit popup) works on it; the tab itself is not written (README: files left out).
 */
class LearnFragment : Fragment() {
    /** The getting-started checklist's steps. */
    val checklistItems = ArrayList<Any?>()
    lateinit var exitDialog: Dialog
    lateinit var binding: LearnOldAdBinding
    val firebaseAnalytics: FirebaseAnalytics get() = FirebaseAnalytics.getInstance(requireContext())
    val hostActivity: Activity get() = requireActivity()
    val preferences: android.content.SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(requireContext())
    /** The user's properties as analytics keeps them. */
    val userProperties = HashMap<String, Any>()
    var categoryName: String? = null
    /** The activation popup (its callback: ViewClickHandler kind 2) and whether the user is activated. */
    lateinit var activationDialog: Dialog
    var isUserActivated = false
    lateinit var llInviteFriend: android.view.View

    /** Which scroll depths and blocks the scroll listener (GroupChatScrollListener) has logged. */
    var isScrolled25Logged = false
    var isScrolled50Logged = false
    var isScrolled100Logged = false
    var isConnectBlockViewLogged = false
    var isRecentViewedLogged = false
    var isScheduleCallViewLogged = false
    var isWatermarkFooterLogged = false
    var isWebsitePromoViewLogged = false
    var isTrackedBlockVisible = false
    var isInviteFriendViewLogged = false
    var isStreaksViewLogged = false
    var isStreakProgressViewLogged = false
    var isOtherOptionsViewLogged = false
    var isEmoneyViewLogged = false
    var isImproveWeaknessViewLogged = false

    fun saveToPreferences(key: String, value: String) {
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(key, value).apply()
    }

    /** The checklist's listener, with the tab it belongs to. */
    class ChecklistCallback(val fragment: LearnFragment)

    /** The activation popup's callback, with the tab it belongs to. */
    class ActivationCallback(val fragment: LearnFragment)
}
