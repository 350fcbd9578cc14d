package com.valmerix.util

import android.app.Activity
import android.content.Intent
import com.valmerix.signin_signup.ui.NewSignUpActivity

/** Asks a signed-out user to sign in before an action that needs an account. */
object LoginPromptUtil {
    /** Opens the sign-up screen (which links to the log-in); source says which action asked. */
    @JvmStatic
    fun showLoginPrompt(activity: Activity, source: String) {
        activity.startActivity(Intent(activity, NewSignUpActivity::class.java).putExtra("source", source))
    }
}
