package com.valmerix.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The profile's analysis tab; its view comes with the profile work. */
class AnalysisFragNewKot : Fragment() {
    companion object {
        /** The level popup's close button. */
        @JvmStatic
        fun dismissLevelPopup(dialog: BottomSheetDialog, v: View) {
            dialog.dismiss()
        }
    }
}
