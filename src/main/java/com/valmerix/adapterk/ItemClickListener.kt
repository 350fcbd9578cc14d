/*
 * Reports a click on a flash card row to the owning adapter's flashCardClickCallback, using the
 * row's fixed position.
 */
package com.valmerix.adapterk

import android.view.View

class ItemClickListener(private val owner: FlashCardAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.flashCardClickCallback.onCardClicked(position)
    }
}
