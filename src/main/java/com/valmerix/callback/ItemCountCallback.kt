package com.valmerix.callback

/** Told how many rows a filtered list shows after its filter ran. */
fun interface ItemCountCallback {
    fun onItemCountChanged(count: Int)
}
