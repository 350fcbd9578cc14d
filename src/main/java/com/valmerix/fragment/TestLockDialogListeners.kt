package com.valmerix.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

/**
 * The lock dialog's unlock: the dialog closes and the plans of the course's bundle open, for the
 * category kept in the preferences ("0" when none is kept).
 */
class UnlockClickListener(
    private val fragment: UnAttemptedTestFragment,
    private val courseId: String,
    private val bundleId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.lockDialog?.dismiss()
        fragment.lockDialog = null
        if (!CommonUtil.isNetworkConnected(fragment.requireActivity())) {
            androidx.compose.foundation.gestures.H.W(fragment.requireActivity())
            return
        }
        val bundle = Bundle()
        bundle.putString("catId", fragment.preferences!!.getString("catId", "0"))
        bundle.putString("catName", fragment.preferences!!.getString("catName", "0"))
        bundle.putInt("bundleId", bundleId)
        bundle.putString("courseId", courseId)
        val intent = Intent(fragment.requireActivity(), PaymentBaseActivity::class.java)
        intent.putExtras(bundle)
        fragment.startActivity(intent)
    }
}

/** A cancelled lock dialog (back key) is dismissed and let go, so the next locked course builds a new one. */
class LockDialogCancelListener(private val fragment: UnAttemptedTestFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.lockDialog?.dismiss()
        fragment.lockDialog = null
    }
}
