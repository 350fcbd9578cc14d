package com.valmerix.adapterk

import android.view.View

/** Swallows a long press on an option's web view, so no text selection opens over the card. */
class OptionLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
