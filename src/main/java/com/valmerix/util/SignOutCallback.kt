package com.valmerix.util

import android.app.Activity
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.ResponseResolver

/** The answer to signOut: the device is signed out already (CommonUtil.logoutUser), so nothing more is done. */
class SignOutCallback(activity: Activity, apiName: String, params: String) :
    ResponseResolver<ApiResponse>(activity, apiName, params) {
    override fun success(response: ApiResponse?) {}
}
