package com.valmerix.callback

import android.view.View

interface ItemClickCallback {
    fun onItemClick(position: Int, view: View)
}
