package com.valmerix

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.valmerix.activity.BaseActivity

/** Injects a Hilt activity (kind 2: the payment screen) once its context is available. */
class ActivityContextListener(private val activity: BaseActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}
