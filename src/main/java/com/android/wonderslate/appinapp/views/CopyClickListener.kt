package com.android.wonderslate.appinapp.views

import android.app.Dialog
import android.view.View

/** A sheet's close button (kind 2: a chapter's level sheet, target its page): closes the sheet. */
class CopyClickListener(private val kind: Int, private val target: Any, private val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        (extra as Dialog).dismiss()
    }
}
