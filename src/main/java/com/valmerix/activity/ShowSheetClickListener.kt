/*
 * On each click, shows the given tutorial bottom sheet and sets its cancel button to dismiss it
 * again.
 */
package com.valmerix.activity

import android.view.View
import com.valmerix.databinding.WatchVideoDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShowSheetClickListener(
    private val dialog: BottomSheetDialog,
    private val binding: WatchVideoDialogBinding
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.show()
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
    }
}
