package com.valmerix.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** View binding of the time-slot rows of a reminder sheet (variant 3: `bottomsheet_time_picker.xml`'s block). */
class TimeSlotsBinding(val variant: Int, val rootView: RelativeLayout, val slots: RelativeLayout) : ViewBinding {
    override fun getRoot(): View = rootView
}
