package com.valmerix

import android.app.Application
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import com.squareup.picasso.Picasso
import com.valmerix.asynctask.DeviceDataWorker
import com.valmerix.sharedpref.SharedPrefs
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application class, named in the manifest. WorkManager is set up on demand from the
 * configuration here (no library manifest brings its initializer); the start reports the device.
 * It is the component manager that Hilt's activities and fragments ask for the app's component.
 */
class ValmerixApplication : Application(), Configuration.Provider, GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent() }

    override fun generatedComponent(): Any = component

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        SharedPrefs.init(this)
        // Picasso.get() otherwise takes its Context from a provider that no manifest here declares;
        // the singleton is set once per process.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(this).build()) }
        checkDevice()
    }

    /** Enqueues the device report, unless one is still pending. */
    fun checkDevice(): Operation = WorkManager.getInstance(this).enqueueUniqueWork(
        DEVICE_CHECK, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(DeviceDataWorker::class.java)
    )

    companion object {
        /** The unique work name of the device report. */
        const val DEVICE_CHECK = "DeviceDataWorker"
    }
}
