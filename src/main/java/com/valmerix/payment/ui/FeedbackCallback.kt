package com.valmerix.payment.ui

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.R
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.ResponseResolver

/** The answer to feedback sent (sendFeedback): the sender has already thanked the user, so nothing more is shown. */
class FeedbackCallback(activity: Activity, apiName: String, params: String) :
    ResponseResolver<ApiResponse>(activity, apiName, params) {
    private var sheet: BottomSheetDialog? = null
    private var fragment: Fragment? = null

    /** The learn tab's support sheet: on the answer the sheet closes and the user is thanked. */
    constructor(sheet: BottomSheetDialog, fragment: Fragment, activity: Activity, params: String) : this(activity, "sendFeedback", params) {
        this.sheet = sheet
        this.fragment = fragment
    }

    override fun success(response: ApiResponse) {
        val sheet = sheet ?: return
        if (sheet.isShowing) sheet.dismiss()
        if (fragment!!.isAdded) Toast.makeText(fragment!!.requireContext(), R.string.feedback_submitted, Toast.LENGTH_LONG).show()
    }
}
