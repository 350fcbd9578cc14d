package com.valmerix.signin_signup.ui

import android.widget.CompoundButton

/** Ticking or unticking the terms re-colours the sign-up button and logs the choice. */
class TermsCheckedListener(private val activity: NewSignUpActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.firebaseAnalytics.logEvent(if (isChecked) "SignupScr_terms_checked" else "SignupScr_terms_unchecked", null)
        activity.updateSignUpButton()
    }
}
