package com.valmerix.ui.fragments

import android.app.Activity
import com.google.gson.JsonObject
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil

/** The answer to a form a sheet sent for the activity: the backend's message shows in a toast. */
class ApiCallback(
    private val activity: Activity,
    showLoader: Boolean,
    showError: Boolean,
    apiName: String,
    params: String
) : ResponseResolver<JsonObject>(activity, showLoader, showError, apiName, params) {
    override fun success(answer: JsonObject) {
        answer.get("message")?.let { CommonUtil.showToast(activity, it.asString) }
    }
}
