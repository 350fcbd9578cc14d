/*
 * Told which row of a list was tapped, and that row's view.
 */
package com.valmerix.callback

import android.view.View

interface OnItemClickListener {
    fun onItemClick(position: Int, view: View)
}
