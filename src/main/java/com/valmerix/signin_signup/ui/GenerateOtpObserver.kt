/*
 * Observes the request for a sign-in code: each answer logs that the code was sent and opens the
 * code entry screen for the number it went to, and an error shows its message in a dialog with an
 * okay button.
 */
package com.valmerix.signin_signup.ui

import android.content.Intent
import com.google.gson.JsonObject
import com.valmerix.StringRes
import com.valmerix.activity.OTPInputActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.util.CommonUtil
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Once the backend has sent the code, opens the code entry; a refusal is shown as its message. */
class GenerateOtpObserver(
    private val activity: LoginOtpActivity,
    private val mobileNo: String,
    private val countryCode: String
) : Observer<JsonObject> {
    override fun onSubscribe(d: Disposable) = Unit

    override fun onNext(answer: JsonObject) {
        activity.analytics.logEvent("LoginOTPScr_otp_sent", null)
        // These three extras are what the code entry screen receives; when the answer has no
        // securityCode the extra is null.
        activity.startActivity(
            Intent(activity, OTPInputActivity::class.java)
                .putExtra("securityCode", answer.get("securityCode")?.asString)
                .putExtra("phoneNumber", mobileNo)
                .putExtra("countryCode", countryCode)
        )
    }

    override fun onError(e: Throwable) {
        CommonDialog(activity).show(null, CommonUtil.errorMessage(activity, e), activity.getString(StringRes.okay), true, null)
    }

    override fun onComplete() = Unit
}
