package com.valmerix.callback

import android.view.View
import com.valmerix.contentLearn.model.VideoParts

/** Told which row of a list was tapped; a video's timeline also tells which part (and its row). */
fun interface ItemClickCallback {
    fun onItemClick(position: Int, view: View)

    fun onTimelineClick(model: VideoParts) {}

    fun modelClicked(position: Int) {}
}
