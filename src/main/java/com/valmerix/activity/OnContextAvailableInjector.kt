package com.valmerix.activity

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/** Injects a Hilt activity once its context is available (registered by its generated base). */
class OnContextAvailableInjector(private val activity: InjectableActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}
