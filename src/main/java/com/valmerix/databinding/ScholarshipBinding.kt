package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The scholarship banner of a high score; variant says which layout it binds. */
class ScholarshipBinding(variant: Int, ivScolar: ImageView, val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): View = rootView
}
