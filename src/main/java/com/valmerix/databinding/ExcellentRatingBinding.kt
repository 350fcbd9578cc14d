package com.valmerix.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The "excellent" part inside the video page's rating card (VideoPageBinding). */
class ExcellentRatingBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ExcellentRatingBinding = ExcellentRatingBinding(view)
    }
}
