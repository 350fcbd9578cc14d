package com.valmerix.callback

import android.view.View

/** Told which row of a list was tapped (the row's view, where the list hands one on). */
fun interface ItemClickListener {
    fun onItemClick(position: Int, view: View?)
}
