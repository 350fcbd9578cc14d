package com.valmerix.activity

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base of the app's screens (the category screens, the sign-in and sign-up screens); the
 * other base names the code uses point here. It is also the Hilt activity that Hilt's generated
 * bases (activity.InjectableActivity, payment.ui.Hilt_*) extend: it makes its activity component
 * on first use, and inject() is what those bases override.
 */
open class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    open fun inject() {}
}
