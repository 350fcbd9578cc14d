package com.valmerix.util

import android.app.Activity
import java.lang.ref.WeakReference

/** The screen that starts a Google sign-in; sign-in is available while that screen is showing. */
class GoogleSignInHolder private constructor() {

    fun isAvailable(): Boolean = activity?.let { !it.isFinishing && !it.isDestroyed } == true

    companion object {
        private var ref: WeakReference<Activity>? = null

        var activity: Activity?
            get() = ref?.get()
            set(value) {
                ref = value?.let { WeakReference(it) }
            }

        val instance = GoogleSignInHolder()
    }
}
