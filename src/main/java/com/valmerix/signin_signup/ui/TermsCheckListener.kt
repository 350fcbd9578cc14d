package com.valmerix.signin_signup.ui

import android.widget.RadioGroup
import com.valmerix.ViewIds
import com.valmerix.sharedpref.SharedPrefs
import com.valmerix.ui.fragments.TimeFilterBottomSheet

/** Checked-change listener shared by several screens; type tells which one owns it. */
class TermsCheckListener(val owner: Any, val type: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {
            0 -> {
                // The sign-up form's gender choice: logged, and the button re-coloured.
                val activity = owner as NewSignUpActivity
                activity.firebaseAnalytics.logEvent("SignupScr_gender_selected", null)
                activity.updateSignUpButton()
            }
            1 -> {
                // The time filter: 0 all time, 1 yesterday, 2 seven days, 3 thirty days.
                val sheet = owner as TimeFilterBottomSheet
                val position = when (checkedId) {
                    ViewIds.radio_yesterday -> 1
                    ViewIds.radio_7days -> 2
                    ViewIds.radio_30days -> 3
                    else -> 0
                }
                SharedPrefs.setNumber("selctedtime", position)
                (sheet.requireActivity() as TimeFilterBottomSheet.Callbacks).onTimeSelected(position)
                sheet.dismiss()
            }
        }
    }
}
