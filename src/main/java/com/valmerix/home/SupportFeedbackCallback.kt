package com.valmerix.home

import android.app.Activity
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.R
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.ResponseResolver

/** The answer to the home's support message (sendFeedback): the sheet closes and the user is thanked. */
class SupportFeedbackCallback(private val activity: Activity, private val sheet: BottomSheetDialog, params: String) :
    ResponseResolver<ApiResponse>(activity, "sendFeedback", params) {
    override fun success(response: ApiResponse?) {
        if (sheet.isShowing) sheet.dismiss()
        Toast.makeText(activity, activity.getString(R.string.feedback_submitted), Toast.LENGTH_LONG).show()
    }
}
