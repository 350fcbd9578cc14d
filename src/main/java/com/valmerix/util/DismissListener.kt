package com.valmerix.util

import android.content.DialogInterface
import androidx.compose.ui.graphics.K

/** Runs the caller's callback when the quiz sheet goes away, however it was closed. */
class DismissListener(private val onDismiss: K) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        onDismiss()
    }
}
