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

    fun saveToPreferences(key: String, value: String) {
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(key, value).apply()
    }

    /** The checklist's listener, with the tab it belongs to. */
    class ChecklistCallback(val fragment: LearnFragment)
}
