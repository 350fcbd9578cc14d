/*
 * Bottom sheet that lets the host pick a time range from four radio options: all time, yesterday,
 * 7 days and 30 days. onAttach requires the host context to implement Callbacks. onCreateView
 * inflates the layout and builds the binding only if every required view exists. onStart then
 * restores the saved choice into the radio group and sets its change listener. The saved index is
 * read from SharedPrefs on API 23 and above and from the default SharedPreferences otherwise, both
 * under the key "selctedtime".
 */
package com.valmerix.ui.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import com.valmerix.AnimIds
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.OptionSheetBinding
import com.valmerix.sharedpref.SharedPrefs
import com.valmerix.signin_signup.ui.TermsCheckListener
import androidx.viewbinding.ViewBindings

class TimeFilterBottomSheet : BaseSheetFragment(), RadioGroup.OnCheckedChangeListener {
    /**
     * Default shared preferences, set in onCreate and read only on pre-API-23 devices in onStart.
     */
    private var preferences: SharedPreferences? = null
    private var callbacks: Callbacks? = null
    lateinit var binding: OptionSheetBinding
    /**
     * Bold font loaded from assets on each onStart and applied to whichever option is restored as
     * checked.
     */
    private var typeface: Typeface? = null

    interface Callbacks {
        fun onTimeSelected(position: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement Callbacks, or attaching fails with a RuntimeException naming the
        // context.
        if (context !is Callbacks) {
            throw RuntimeException("$context must implement Callbacks")
        }
        callbacks = context
        try {
            callbacks = context
        } catch (e: ClassCastException) {
            // The hosting Activity does not implement the listener interface
            context.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the enter transition
        enterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(AnimIds.slide_out)

        // Loaded here so that it exists before onStart reads it in the pre-API-23 branch.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.filter_time_bottom_sheet_dialog, container, false)

        // Look up every required child view; the last id tried is the one reported as missing
        var missingId = ViewIds.hadingBottom
        // The heading is only checked for presence and is not kept in the binding. Any missing
        // view falls through to the throw below, with missingId holding the id that was last
        // tried.
        if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
            missingId = ViewIds.radio_30days
            val radio30days = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton?
            if (radio30days != null) {
                missingId = ViewIds.radio_7days
                val radio7days = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton?
                if (radio7days != null) {
                    missingId = ViewIds.radio_all_time
                    val radioAllTime = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton?
                    if (radioAllTime != null) {
                        missingId = ViewIds.radioGroup
                        val radioGroup = ViewBindings.findChildViewById<View>(view, missingId) as RadioGroup?
                        if (radioGroup != null) {
                            missingId = ViewIds.radio_yesterday
                            val radioYesterday = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton?
                            if (radioYesterday != null) {
                                binding = OptionSheetBinding(
                                    view as ConstraintLayout,
                                    radio30days,
                                    radio7days,
                                    radioAllTime,
                                    radioGroup,
                                    radioYesterday
                                )

                                // This listener is in effect only until onStart sets another one
                                // on the same group.
                                binding.radioGroup.setOnCheckedChangeListener(this)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if, say, radio7days is absent, missingId still
        // holds ViewIds.radio_7days here.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        typeface = Typeface.createFromAsset(requireContext().assets, "fonts/lato_bold.ttf")
        // API 23 (M) and later read the saved choice through SharedPrefs, and older versions
        // through the default preferences. Both map 1 to yesterday, 2 to 7 days and 3 to 30 days,
        // and map 0 or any other value, for example 5, to all time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                when (SharedPrefs.getInt("selctedtime")) {
                    0 -> {
                        binding.radioAllTime.isChecked = true
                        binding.radioAllTime.setTypeface(typeface)
                    }

                    1 -> {
                        binding.radioYesterday.isChecked = true
                        binding.radioYesterday.setTypeface(typeface)
                    }

                    2 -> {
                        binding.radio7days.isChecked = true
                        binding.radio7days.setTypeface(typeface)
                    }

                    3 -> {
                        binding.radio30days.isChecked = true
                        binding.radio30days.setTypeface(typeface)
                    }

                    else -> {
                        binding.radioAllTime.isChecked = true
                        binding.radioAllTime.setTypeface(typeface)
                    }
                }
            } catch (e: Exception) {
                // Any exception while restoring is only printed, so the sheet still shows and the
                // listener below is still set.
                e.printStackTrace()
            }
        } else {
            // A null preferences object yields null here, which matches no branch and also falls
            // to all time.
            when (preferences?.getInt("selctedtime", 0)) {
                0 -> {
                    binding.radioAllTime.isChecked = true
                    binding.radioAllTime.setTypeface(typeface)
                }

                1 -> {
                    binding.radioYesterday.isChecked = true
                    binding.radioYesterday.setTypeface(typeface)
                }

                2 -> {
                    binding.radio7days.isChecked = true
                    binding.radio7days.setTypeface(typeface)
                }

                3 -> {
                    binding.radio30days.isChecked = true
                    binding.radio30days.setTypeface(typeface)
                }

                else -> {
                    binding.radioAllTime.isChecked = true
                    binding.radioAllTime.setTypeface(typeface)
                }
            }
        }
        // This is set after the checked button is restored, so restoring notifies the earlier
        // listener from onCreateView rather than this one; from here on it replaces that listener.
        binding.radioGroup.setOnCheckedChangeListener(TermsCheckListener(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCheckedChanged(rv: RadioGroup?, position: Int) {

    }
}
