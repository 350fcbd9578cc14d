/*
 * Closes the checklist exit bottom sheet, logs the tap to analytics with finalType as the "type"
 * parameter, and then opens the fragment's get-started sheet at position pos with 0 as its second
 * argument.
 */
package com.valmerix.fragment

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChecklistExitClickListener(val bottomSheetDialog: BottomSheetDialog,
                                 val finalType: String,
                                 val fragment: LearnFragmentNew,
                                 val pos: Int): View.OnClickListener {

    override fun onClick(v: View) {
        bottomSheetDialog.dismiss()

        val bundle = Bundle()
        bundle.putString("type", finalType)
        fragment.learnViewModel.firebaseAnalytics.logEvent("Act_checklist_Exitpopup_btn_click", bundle)
        fragment.showGetStartedSheet(pos, 0)
    }
}
