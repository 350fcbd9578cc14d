package com.valmerix

import android.app.Application
import com.squareup.picasso.Picasso
import com.valmerix.sharedpref.SharedPrefs

/** The app's Application class, named in the manifest. */
class ValmerixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        SharedPrefs.init(this)
        // Picasso.get() otherwise takes its Context from a provider that no manifest here declares;
        // the singleton is set once per process.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(this).build()) }
    }
}
