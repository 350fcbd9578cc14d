package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The rating row inside the video page's rating card (VideoPageBinding). */
class RatingBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): RatingBinding = RatingBinding(view)
    }
}
