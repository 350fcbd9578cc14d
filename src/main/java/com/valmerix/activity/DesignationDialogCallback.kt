package com.valmerix.activity

import com.valmerix.commondialog.CommonDialog

/** The "student or teacher?" message only closes; the form stays as it was. */
class DesignationDialogCallback : CommonDialog.Callback2 {
    override fun onOkClicked() {}
}
