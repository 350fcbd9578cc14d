/*
 * Handles the backend's reply to saving a verified phone number for PhoneVerifyActivity. On
 * success it returns the number to the caller and closes the screen; any other outcome shows an
 * error dialog on host.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.valmerix.StringRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The user's verified phone saved: the phone screen hands the number back and closes; else it says why not. */
class UpdatePhoneCallback(private val activity: PhoneVerifyActivity, private val host: Activity, private val params: String,
                          private val countryCode: String, private val phone: String) : Callback<ApiResponse> {
    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        // Only a body with status code 200 counts as success; a missing body or any other code
        // takes the failure path.
        if (response.body()?.getStatusCode() == 200) {
            // The number is passed back as the result Intent's data, for example code "44" and
            // phone "12345" give "44-12345".
            activity.setResult(Activity.RESULT_OK, Intent().setData(Uri.parse("$countryCode-$phone")))
            activity.finish()
        } else {
            // The body's message becomes the dialog text; a null message falls back to the
            // invalid-phone string.
            onFailure(call, IllegalStateException(response.body()?.getMessage()))
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        CommonDialog(host).showDialog(null, t.message ?: host.getString(StringRes.error_invalid_phone_number),
            host.getString(StringRes.okay), false) { }
    }
}
