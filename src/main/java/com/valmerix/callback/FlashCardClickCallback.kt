package com.valmerix.callback

/** Told which card of a flash-card set was tapped. */
interface FlashCardClickCallback {
    fun onCardClicked(position: Int)
}
