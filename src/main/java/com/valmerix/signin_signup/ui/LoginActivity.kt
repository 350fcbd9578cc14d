/*
 * Signs a user in with e-mail and password: the log-in button checks the form, sends the e-mail,
 * password and API key to the login endpoint and passes a good answer to
 * JoinNewCourseActivity.openAfterSignIn, while any refusal or network failure ends in one error
 * dialog. The other links open code sign-in, password reset or sign-up.
 */
package com.valmerix.signin_signup.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Log-in with e-mail and password, with ways on to a sign-in code, a new password or a sign-up. */
class LoginActivity : BaseActivity() {
    /**
     * These are set in onCreate, and login() reads them, so login() can only run after onCreate.
     */
    lateinit var formValidator: FormValidator
    lateinit var etEmail: EditText
    lateinit var etPassword: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_login)
        formValidator = FormValidator(this)
        etEmail = findViewById(ViewIds.etEmail)
        etPassword = findViewById(ViewIds.etPassword)
        findViewById<View>(ViewIds.btnLogin).setOnClickListener { login() }
        findViewById<View>(ViewIds.tvLoginWithOtp).setOnClickListener { startActivity(Intent(this, LoginOtpActivity::class.java)) }
        findViewById<View>(ViewIds.tvForgotPassword).setOnClickListener { startActivity(Intent(this, ForgotPasswordActivity::class.java)) }
        // Only the sign-up link finishes this screen, so back from sign-up does not return to
        // log-in, while back from the other two screens does.
        findViewById<View>(ViewIds.tvSignUp).setOnClickListener {
            startActivity(Intent(this, NewSignUpActivity::class.java))
            finish()
        }
    }

    fun login() {
        // The e-mail is checked first; an invalid one stops here, before the password is looked at
        // and before any request is sent.
        if (!formValidator.isValidEmail(etEmail)) return
        if (formValidator.isEmpty(etPassword)) {
            formValidator.firebaseAnalytics.logEvent("LoginScr_invalid_password_popup", null)
            formValidator.showError(etPassword, getString(StringRes.error_password_field_empty))
            return
        }
        val builder = CommonParams.Builder()
        // add takes the value first and the key second; the e-mail is trimmed but the password
        // goes as typed, so spaces around it count.
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(etEmail.text.toString().trim(), "email")
        builder.add(etPassword.text.toString(), "password")
        RestClient.getApi().login(CommonParams(builder).toMap()).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val answer = response.body()
                // A 2xx answer with no body also counts as a failure; it and non-2xx answers are
                // wrapped in HttpException and passed to onFailure, so one dialog serves every
                // refusal.
                if (response.isSuccessful && answer != null) {
                    JoinNewCourseActivity.openAfterSignIn(this@LoginActivity, answer)
                } else {
                    onFailure(call, HttpException(response))
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                CommonDialog(this@LoginActivity).show(null, CommonUtil.errorMessage(this@LoginActivity, t), getString(StringRes.okay), true, null)
            }
        })
    }
}
