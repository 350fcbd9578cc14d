package androidx.appcompat.app

import com.valmerix.adapterk.FlashCardAdapter

/**
 * App code the shrinker parked in a library package: a flash card held for 500 ms counts as a
 * hold, not a tap (the card's touch listener then reports no click on release).
 */
class i(val adapter: FlashCardAdapter, val kind: Int) : Runnable {
    override fun run() {
        adapter.isLoading = true
    }
}
