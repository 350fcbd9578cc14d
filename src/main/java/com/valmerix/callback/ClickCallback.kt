package com.valmerix.callback

/** Told that a banner or ad was tapped, with the link it leads to. */
fun interface ClickCallback {
    fun onClick(link: String?)
}
