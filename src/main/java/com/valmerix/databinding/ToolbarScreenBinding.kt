package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * A screen of a toolbar over a form (activity_create_course); variant tells which layout built it,
 * and toolbar holds that layout's toolbar binding.
 */
class ToolbarScreenBinding(val variant: Int, val rootView: LinearLayout, val toolbar: Any) : ViewBinding {
    override fun getRoot(): View = rootView
}
