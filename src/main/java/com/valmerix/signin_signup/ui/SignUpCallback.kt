package com.valmerix.signin_signup.ui

import android.content.Context
import com.google.gson.JsonObject
import com.valmerix.StringRes
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.util.CommonUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The backend's answer to a sign-up: the new user is kept and goes on to pick courses. A refusal
 * (such as an e-mail already in use) is shown, and the button comes back for another try.
 */
class SignUpCallback(
    private val context: Context,
    private val activity: NewSignUpActivity,
    private val request: String,
    private val name: String,
    private val email: String
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val answer = response.body()
        if (response.isSuccessful && answer != null) {
            activity.firebaseAnalytics.logEvent("SignupScr_account_created", null)
            JoinNewCourseActivity.openAfterSignIn(activity, answer)
        } else {
            refused(HttpException(response))
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) = refused(t)

    private fun refused(error: Throwable) {
        activity.binding.btnSignUp.isEnabled = true
        CommonDialog(activity).show(null, CommonUtil.errorMessage(context, error), context.getString(StringRes.okay), true, null)
    }
}
