/*
 * Drives a phone-number sign-in screen that sends the entered number to the server to request a
 * one-time code, with Google sign-in offered from the exit popup shown on back press. onCreate
 * wires the country picker, input limits, button colouring and the send button, which builds a
 * parameter map and hands the generateOTPForLogin response to GenerateOtpObserver on the main
 * thread. Google credentials arrive through a GoogleSignInCallback and flow into googleSignIn,
 * which posts a socialLogin request handled by SocialLoginObserver. The isRequestInProgress flag,
 * shared by the send button and onResume, blocks repeated code requests until the screen resumes
 * again.
 */
package com.valmerix.signin_signup.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.credentials.CredentialManager
import androidx.preference.PreferenceManager
import com.valmerix.DrawableRes
import com.valmerix.ColorRes
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.commondialog.CommonDialog
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ActivityLoginOtpBinding
import com.valmerix.databinding.DialogContentBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.signin_signup.utils.GoogleSignInCallback
import com.valmerix.signin_signup.utils.GoogleSignInHelper
import com.valmerix.util.CommonUtil
import com.valmerix.util.GoogleSignInHolder
import com.valmerix.util.UserCacheManager
import com.google.android.gms.auth.api.Auth
import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LoginOtpActivity : BaseActivity() {

    lateinit var preferences: SharedPreferences
    var selectedNumber = ""
    var telephonyManager: TelephonyManager? = null
    /**
     * Set just before a code request is sent and cleared in onResume and on the invalid-number
     * path, so repeated taps while a request is pending send nothing.
     */
    var isRequestInProgress = false
    /**
     * Stays null until the back-press popup has been built; setStatusText relies on this to skip
     * updates when no popup exists.
     */
    var dialogBinding: DialogContentBinding? = null

    //Google-SignIn
    lateinit var credentialManager: CredentialManager
    lateinit var googleSignInHelper: GoogleSignInHelper

    /**
     * Only request code 810 is handled, and only a failed result leads to any action: status 12501
     * is reported as a cancelled Google login, any other status as a generic error, and both paths
     * dismiss the shared progress dialog. A null intent or any other request code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 810) {
            val result = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
            if (result != null) {
                if (result.isSuccess) {
                    result.signInAccount
                } else {
                    if (result.status.statusCode == 12501) {
                        Toast.makeText(
                            this,
                            StringRes.google_login_cancelled,
                            Toast.LENGTH_LONG
                        )
                            .show()
                        ProgressDialogHelper.dismiss()
                    } else {
                        Toast.makeText(
                            this,
                            getString(StringRes.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                        ProgressDialogHelper.dismiss()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The binding is kept in the field so setStatusText can later write sign-in progress into
        // this popup while Google sign-in runs from it.
        val dialogBinding1 = DialogContentBinding.inflateSliderDialog(layoutInflater).also {
            dialogBinding = it
        }

        //Clicking on the layout starts Google sign-in.
        dialogBinding1.ivlock.setOnClickListener {
            analytics.logEvent("LoginOTPScr_exit_popup_google", null)
            GoogleSignInHolder.activity = this
            // GoogleSignInHolder is handed this activity before the availability check, and
            // sign-in starts only when that check passes; otherwise the tap does nothing.
            if (GoogleSignInHolder.instance.isAvailable()) {
                googleSignInHelper.signIn()
            }
        }

        //The third text is not needed here; the second text acts as cancel.
        dialogBinding!!.tvWaterMarkTitle.visibility = View.GONE
        // The second text is repurposed as the cancel action, which closes the popup and then
        // finishes the activity.
        dialogBinding!!.tvWaterMark.setText(StringRes.cancel)
        // Declared before the click listener so the lambda can capture it; it is assigned only
        // after create(), so the listener sees the built dialog.
        var shownDialog: AlertDialog? = null
        dialogBinding!!.tvWaterMark.setOnClickListener {
            analytics.logEvent("LoginOTPScr_exit_popup_quit", null)
            shownDialog?.dismiss()
            finish()
        }


        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding!!.root!!)
            .setCancelable(true)
            .create()
        shownDialog = dialog

        // Showing a dialog on a finishing or destroyed activity fails because its window is gone,
        // so the popup is skipped in that state.
        if (!isFinishing && !isDestroyed) {
            analytics.logEvent("LoginOTPScr_exit_popup_view", null)
            dialog.show()
            val window = dialog.window
            if (window != null) {
                val back = ColorDrawable(Color.TRANSPARENT)
                // A transparent background inset by 20 pixels leaves a see-through margin around
                // the popup content instead of the default dialog frame.
                val inset = InsetDrawable(back, 20)
                window.setBackgroundDrawable(inset)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this and the fullscreen
        // flag come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLoginOtpBinding.inflate(layoutInflater)

        setContentView((viewBinding.root))

        userCacheManager = UserCacheManager(this@LoginOtpActivity)
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        analytics = FirebaseAnalytics.getInstance(this@LoginOtpActivity)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        preferences = PreferenceManager.getDefaultSharedPreferences(this@LoginOtpActivity)
        // Read once at creation; an absent preference yields an empty string.
        clickedLink = preferences.getString("clicked_link", "")

        // Binding the picker to the phone field lets the picker validate the number typed there,
        // which drives the validity listener and isValidFullNumber below.
        viewBinding.ccp.registerCarrierNumberEditText(viewBinding.etPhoneNumber)

        //Google-SignIn
        credentialManager = CredentialManager.create(this@LoginOtpActivity)
        val serverClientId = getString(StringRes.default_web_client_id)
        val callback = object : GoogleSignInCallback {
            override fun onCredentialReceived(credential: com.google.android.libraries.identity.googleid.GoogleIdTokenCredential) {
                // The credential is handed on through runOnUiThread so the view changes made in
                // googleSignIn happen on the main thread.
                runOnUiThread {
                    val userProfileUrl = credential.profilePictureUri
                    val userProfilePicUrl = userProfileUrl?.toString() ?: ""
                    // The credential id is sent as the email, and the ID token is sent later as
                    // socialUserID.
                    val email = credential.id
                    val givenName = credential.givenName
                    val familyName = credential.familyName
                    val userId = credential.idToken
                    googleSignIn(givenName, familyName, email, userProfilePicUrl, userId)
                }
            }
        }
        googleSignInHelper = GoogleSignInHelper(serverClientId, credentialManager, this, callback)

        // Indian numbers are limited to 10 digits, others to 20
        viewBinding.ccp.setOnCountryChangeListener {
            // Any code beginning with 91 gets a 10-character limit and every other code gets 20;
            // for example, picking code 44 lets up to 20 characters be typed.
            if (!viewBinding.ccp.getSelectedCountryCode()
                    .startsWith("91")
            ) {
                viewBinding.etPhoneNumber.setFilters(
                    arrayOf<InputFilter>(
                        LengthFilter(
                            20
                        )
                    )
                )
            } else {
                viewBinding.etPhoneNumber.setFilters(
                    arrayOf<InputFilter>(
                        LengthFilter(
                            10
                        )
                    )
                )
            }
        }
        // The button only changes colour here; whether a tap actually sends is decided again in
        // the click handler.
        viewBinding.ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (isValidNumber) {
                viewBinding.btnSend.setTextColor(resources.getColor(ColorRes.white_black))
                viewBinding.btnSend.setBackgroundResource(DrawableRes.button_rounded_corner_blue_5dp)
            } else {
                viewBinding.btnSend.setTextColor(resources.getColor(ColorRes.white_white))
                viewBinding.btnSend.setBackgroundResource(DrawableRes.btn_common_rounded_corner_grey_4)
            }
        }
        val logoImage = findViewById<ImageView>(ViewIds.ivLogo)
        val darkMode = CommonUtil.getThemeMode(this@LoginOtpActivity)
        // Either the app's own theme setting or the system night mode is enough to give the logo a
        // white backing.
        if (darkMode.equals(
                "dark_mode_yes",
                ignoreCase = true
            ) || (resources.configuration.uiMode
                    and Configuration.UI_MODE_NIGHT_MASK
                    == Configuration.UI_MODE_NIGHT_YES)
        ) {
            // in night mode
            logoImage.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        viewBinding.etPhoneNumber.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(viewBinding.etPhoneNumber, InputMethodManager.SHOW_IMPLICIT)
        // The keyboard's done action reuses the send button's click handler, so the same
        // validation and duplicate guard apply.
        viewBinding.etPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewBinding.btnSend.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        viewBinding.tvBack.setOnClickListener {
            analytics.logEvent("LoginOTPScr_exit", null)
            finish()
        }

        viewBinding.btnSend.setOnClickListener {
            analytics.logEvent("LoginOTPScr_submit_click", null)
            // With the picker visible, an invalid number shows an error dialog; with the picker
            // hidden and an invalid number, neither branch runs and the tap does nothing.
            if (viewBinding.ccp.visibility == View.VISIBLE && !viewBinding.ccp.isValidFullNumber) {
                isRequestInProgress = false
                val d = CommonDialog(this@LoginOtpActivity)
                d.show(
                    null,
                    getString(StringRes.error_invalid_phone_number),
                    getString(StringRes.okay),
                    false,
                    androidx.compose.foundation.S(7)
                )
            } else if (viewBinding.ccp.isValidFullNumber && !isRequestInProgress) {
                // The flag is raised before the request is built, so a second tap arriving before
                // onResume cannot start another request.
                isRequestInProgress = true
                val countryCode = viewBinding.ccp.getSelectedCountryCode()
                // The local number is sent without its dialing prefix; the country code goes in a
                // separate field.
                val mobileNo = viewBinding.etPhoneNumber.text.toString()
                val hashKey = CommonUtil.getAppSignatureHash(this@LoginOtpActivity)
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add("", "token")
                builder.add(mobileNo, "phoneNumber")
                builder.add(countryCode, "countryCode")
                builder.add(hashKey, "hashKey")
                val commonParams = CommonParams(builder)
                commonParams.getMap().toString()
                // The network call runs on the IO scheduler, and results are delivered to the
                // observer on the main thread, where it can touch views.
                RestClient.getApiService().generateOTPForLogin(commonParams.getMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GenerateOtpObserver(this@LoginOtpActivity, mobileNo, countryCode))
            }
        }

        // Prefilling depends on the telephony service; when it is missing, the picker keeps its
        // default country and no number is filled in.
        if (telephonyManager != null) {
            val countryIsoCode = telephonyManager!!.networkCountryIso
            viewBinding.ccp.setCountryForNameCode(countryIsoCode)
            val dialingCode = "+" + viewBinding.ccp.selectedCountryCode
            val number = intent.getStringExtra("NUMBER")
            if (number != null && number
                    .startsWith(dialingCode)
            ) {
                // Only a NUMBER extra that starts with the selected dialing code is used, with
                // that prefix removed; for example, with code 44, dialingCode is +44 and
                // +447700900123 becomes 7700900123.
                val localNumber = number.substring(dialingCode.length)
                viewBinding.etPhoneNumber.setText(localNumber)
            }
        }
    }

    /**
     * Shows the placeholder and status text, then posts the Google profile and fixed fields to
     * socialLogin, with SocialLoginObserver receiving the result on the main thread.
     */
    private fun googleSignIn(
        firstName: String?,
        lastName: String?,
        email: String?,
        picUrl: String,
        socialUserId: String?
    ) {
        try {
            viewBinding.rlPlaceholder.visibility = View.VISIBLE
            setStatusText(getString(StringRes.signin_up))
            // Missing preferences fall back to empty strings, so the request always carries these
            // keys.
            val installReferrer = preferences.getString("install_referrer", "")
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(email, "email")
            builder.add(firstName, "first_name")
            builder.add(lastName, "last_name")
            builder.add("", "birthday_date")
            builder.add("", "sex")
            builder.add("", "access_token")
            builder.add(picUrl, "pic_big")
            builder.add(socialUserId, "socialUserID")
            builder.add("g+", "userType")
            builder.add(527, "AppVersion")
            builder.add(installReferrer, "registrationUrl")
            builder.add(
                preferences.getString("AndroidAdvertiserId", ""),
                "AndroidAdvertiserId"
            )
            builder.add("" + AppConstants.carrierName, "ER_CarrierName")
            builder.add("" + AppConstants.countryCode, "ER_CountryCode")
            val commonParams = CommonParams(builder)
            RestClient.getApiService().socialLogin(commonParams.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SocialLoginObserver(this@LoginOtpActivity))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigned in onCreate; every logEvent call depends on that assignment having already
     * happened.
     */
    lateinit var analytics: FirebaseAnalytics

    var vibrator: Vibrator? = null//To perform vibrator

    var clickedLink: String? = null


    override fun onDestroy() {
        super.onDestroy()
        Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
        Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen, for example after the code screen, clears the duplicate-request
        // guard so a new code can be requested.
        isRequestInProgress = false
    }

    /**
     * Writes into the back-press popup only when it has been built; otherwise the text is silently
     * dropped.
     */
    fun setStatusText(text: String) {
        if (dialogBinding != null)
            dialogBinding!!.tvClaimOffer.text = text
    }

    lateinit var viewBinding: ActivityLoginOtpBinding
    lateinit var userCacheManager: UserCacheManager

    companion object {
        const val defaultFlag = 0
    }
}
