package com.valmerix.signin_signup.ui

import com.valmerix.StringRes
import com.valmerix.util.isSignUpAfterCourseSelection

/**
 * Runs once the backend's configuration is at hand (true) or could not be had (false): the
 * sign-up button names what it will do, go on to the courses or make the account.
 */
class ServerKeysFetcher(private val activity: NewSignUpActivity) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        val label = if (loaded && isSignUpAfterCourseSelection()) StringRes.continue_to_courses else StringRes.create_account
        activity.binding.btnSignUp.setText(label)
    }
}
