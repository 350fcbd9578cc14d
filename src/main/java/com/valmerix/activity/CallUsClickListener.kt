package com.valmerix.activity

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * "Call us" of the office-hours sheet: closes it and calls support, once the phone permission is
 * granted (the screen's permission answer, request code 100, calls then).
 */
class CallUsClickListener(
    private val activity: ScheduleCallBackActivity,
    private val sheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.dismiss()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.callSupport()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 100)
        }
    }
}
