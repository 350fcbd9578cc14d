package com.valmerix.callback

import android.view.View

/** Told which row of a list was tapped. */
fun interface ItemClickCallback {
    fun onItemClick(position: Int, view: View)
}
