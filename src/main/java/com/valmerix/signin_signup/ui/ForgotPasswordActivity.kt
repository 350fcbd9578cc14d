/*
 * Takes an e-mail address, checks it with FormValidator and posts it with an apiKey field to the
 * backend's forgotPassword call. onCreate sets the layout and wires the submit button, and submit
 * builds the form fields through CommonParams and enqueues the request. A successful answer with a
 * body shows its "message" in a CommonDialog whose button finishes the screen. Any other outcome
 * goes to onFailure, which shows CommonUtil's text for the error.
 */
package com.valmerix.signin_signup.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.ActivityForgotPasswordBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Asks the backend to send a password reset link to an account's e-mail. */
class ForgotPasswordActivity : BaseActivity() {
    lateinit var etEmail: EditText
    lateinit var binding: ActivityForgotPasswordBinding
    /** What the user typed where a phone number is asked for. */
    var inputValue: String? = null
    val activityContext: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The field and button are looked up in the layout set just above, so setContentView has
        // to run first.
        etEmail = findViewById(ViewIds.etEmail)
        findViewById<View>(ViewIds.btnSubmit).setOnClickListener { submit() }
    }

    fun submit() {
        // An address that fails the check stops here, and no request is sent.
        if (!FormValidator(this).isValidEmail(etEmail)) return
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        // Trimmed of surrounding spaces. Only a null value is skipped, so an empty text still adds
        // the field.
        builder.add(etEmail.text.toString().trim(), "email")
        // RestClient posts callbacks to the main thread, so both branches can show dialogs
        // directly.
        RestClient.getApi().forgotPassword(CommonParams(builder).toMap()).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val answer = response.body()
                // A non-2xx status or an empty body is passed on as an HttpException, so both
                // cases end in the same error dialog.
                if (!response.isSuccessful || answer == null) return onFailure(call, HttpException(response))
                // Once the link is on its way, closing the message closes the screen.
                CommonDialog(this@ForgotPasswordActivity).show(null, answer.get("message").asString, getString(StringRes.okay), false,
                    object : CommonDialog.Callback {
                        override fun onYesClicked(dialog: DialogFragment) = finish()
                        override fun onNoClicked(v: View) = Unit
                    })
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Nothing here calls finish, so the screen stays open for another try.
                CommonDialog(this@ForgotPasswordActivity).show(null, CommonUtil.errorMessage(this@ForgotPasswordActivity, t), getString(StringRes.okay), true, null)
            }
        })
    }
}
