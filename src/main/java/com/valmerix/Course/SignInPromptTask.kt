package com.valmerix.Course

import android.content.Intent
import com.valmerix.fragment.ExploreCourseFragment
import com.valmerix.signin_signup.ui.NewSignUpActivity

/** Joining without being signed in: the sign-up screen opens instead. */
class SignInPromptTask(val fragment: ExploreCourseFragment, val kind: Int) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.startActivity(Intent(fragment.requireActivity(), NewSignUpActivity::class.java))
    }
}
