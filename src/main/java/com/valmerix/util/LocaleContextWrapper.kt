package com.valmerix.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** A screen's context in the app's language: the device's locale, which the app follows. */
object LocaleContextWrapper {
    @JvmStatic
    fun wrap(base: Context): Context {
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(Locale.getDefault())
        return base.createConfigurationContext(configuration)
    }
}
