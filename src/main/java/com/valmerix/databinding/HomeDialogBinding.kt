package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** Shared by several layouts; this form is a vertical course row: its image and title. */
class HomeDialogBinding(val rootView: LinearLayout, val ivCourseImage: View, val tvContentTitle: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
