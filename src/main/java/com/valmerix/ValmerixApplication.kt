package com.valmerix

import android.app.Application

/** The app's Application class, named in the manifest. */
class ValmerixApplication : Application()
