package com.valmerix.Course.callbacks

/** Told the message the user wrote. */
interface MessageCallback {
    fun showMessage(msg: String)
}
