package com.valmerix.adapter

import com.valmerix.callback.OnItemClickListener

/** An adapter whose rows report clicks to its listener. */
interface ClickableItemAdapter {
    val listener: OnItemClickListener
}
