package com.valmerix.callback

import com.valmerix.util.BackPressResult

/** Receives the choice the user made on the sign-up back-press sheet. */
fun interface BackPressCallback {
    fun onResult(result: BackPressResult)
}
