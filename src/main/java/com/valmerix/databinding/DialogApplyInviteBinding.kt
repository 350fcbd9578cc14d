/*
 * Inflates the invite dialog without casting its root and finds the code field by id during
 * construction.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The invite code dialog (dialog_apply_invite): the code typed. */
class DialogApplyInviteBinding(private val rootView: View) : ViewBinding {
    /**
     * Found under ViewIds.etApplyInviteCode, though the property is named etInviteCode.
     */
    val etInviteCode: EditText = rootView.findViewById(ViewIds.etApplyInviteCode)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogApplyInviteBinding =
            DialogApplyInviteBinding(inflater.inflate(LayoutIds.dialog_apply_invite, null, false))
    }
}
