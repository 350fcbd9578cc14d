package com.valmerix.fragment

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

/**
 * The profile's test analysis, as far as this build goes: the fragment the points sheet
 * (activity.ActionObserver) opens over. It keeps the context it is attached to, the app's default
 * preferences and the "user_level" file of the learning counts; its content comes with the test
 * results screens.
 */
class AnalysisFragment : Fragment() {
    lateinit var hostContext: Context
    lateinit var preferences: SharedPreferences
    lateinit var statsPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostContext = context
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        statsPreferences = context.getSharedPreferences("user_level", Context.MODE_PRIVATE)
    }
}
