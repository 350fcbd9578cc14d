package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A chip of the own-test sheet (tv_dynamic_dialog): its root and text; [variant] tells which layout built it. */
class AddMoreCoursesBinding(rootParam: LinearLayout, @JvmField val tvEasy: TextView, @JvmField val variant: Int) : ViewBinding {
    @JvmField val root: LinearLayout = rootParam

    override fun getRoot(): View = root
}
