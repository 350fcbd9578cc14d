/*
 * The screen shows the number the code went to. It checks locally that the entered code is exactly
 * six digits. It then posts the code with the phone number, country code and the issued
 * securityCode taken from the intent. The response takes one of three routes. A screen that
 * started this one for a result gets RESULT_OK and this one closes. Otherwise sign-in continues in
 * JoinNewCourseActivity. An unsuccessful or empty response shows the same error dialog as a
 * network failure.
 */
package com.valmerix.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.commondialog.CommonDialog
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The sign-in code sent to a phone ("phoneNumber", "countryCode"): the backend checks it against
 * the one it issued under "securityCode", and a match signs the phone's user in.
 */
class OTPInputActivity : AppCompatActivity() {
    lateinit var etOtp: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_otp_input)
        // With countryCode "1" and phoneNumber "5550100", this reads "+1 5550100".
        val phone = "+" + intent.getStringExtra("countryCode") + " " + intent.getStringExtra("phoneNumber")
        findViewById<TextView>(ViewIds.tvOtpSentTo).text = getString(StringRes.otp_sent_to, phone)
        etOtp = findViewById(ViewIds.etOtp)
        findViewById<TextView>(ViewIds.btnVerify).setOnClickListener { verify() }
    }

    fun verify() {
        val otp = etOtp.text.toString().trim()
        // The code is trimmed first, so " 123456 " passes, while "12345" or "12a456" fails and no
        // request is sent.
        if (!otp.matches(Regex("[0-9]{6}"))) {
            etOtp.error = getString(StringRes.error_otp_six_digits)
            return
        }
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(intent.getStringExtra("securityCode"), "securityCode")
        builder.add(intent.getStringExtra("phoneNumber"), "phoneNumber")
        builder.add(intent.getStringExtra("countryCode"), "countryCode")
        builder.add(otp, "otp")
        RestClient.getApi().verifyOTPForLogin(CommonParams(builder).toMap()).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val answer = response.body()
                // callingActivity is non-null only when this screen was started for a result. That
                // decides between handing back RESULT_OK and continuing sign-in here.
                if (response.isSuccessful && answer != null && callingActivity != null) {
                    // A screen that asked for the code's check (the phone screen after a payment) gets it back.
                    setResult(RESULT_OK)
                    finish()
                } else if (response.isSuccessful && answer != null) {
                    JoinNewCourseActivity.openAfterSignIn(this@OTPInputActivity, answer)
                } else {
                    // An HTTP error or a missing body is wrapped in an HttpException and passed to
                    // onFailure. Both cases then show one dialog with CommonUtil's error message.
                    onFailure(call, HttpException(response))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                CommonDialog(this@OTPInputActivity).show(
                    null, CommonUtil.errorMessage(this@OTPInputActivity, t), getString(StringRes.okay), true, null
                )
            }
        })
    }
}
