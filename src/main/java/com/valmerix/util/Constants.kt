package com.valmerix.util

/** Keys the app saves under. */
object Constants {
    /** The device's UUID from the backend, in the default shared preferences. */
    const val DEVICE_UUID = "device_uuid"
}
