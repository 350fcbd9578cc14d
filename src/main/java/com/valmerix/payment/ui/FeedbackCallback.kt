package com.valmerix.payment.ui

import android.app.Activity
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.ResponseResolver

/** The answer to feedback sent (sendFeedback): the sender has already thanked the user, so nothing more is shown. */
class FeedbackCallback(activity: Activity, apiName: String, params: String) :
    ResponseResolver<ApiResponse>(activity, apiName, params) {
    override fun success(response: ApiResponse) {}
}
