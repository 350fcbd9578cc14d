/*
 * Sends a bottom-sheet click by kind: 0 goes to ContentDisplayActivity's option handler, 1 to
 * AnalysisFragNewKot's level popup, and any other value just dismisses the dialog.
 */
package com.valmerix.activity

import android.view.View
import com.valmerix.ui.AnalysisFragNewKot
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChoiceClickListener(
    private val dialog: BottomSheetDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ContentDisplayActivity.onBottomSheetOptionClick(dialog, v)
            1 -> AnalysisFragNewKot.dismissLevelPopup(dialog, v)
            else -> dialog.dismiss()
        }
    }
}
