/*
 * Runs a sign-up screen that offers a name, email and password form with a terms checkbox, plus
 * Google credential sign-in, and both paths end in a server request built with
 * CommonParams.Builder. onCreate sets the night mode, input filters, text watchers and click
 * listeners, and fetches server keys unless one is already stored in preferences. Each edit reruns
 * updateSignUpButton, which only recolours the button. The real checks run in onClick when the
 * button is tapped, and a valid form then either moves to JoinNewCourseActivity or posts the
 * sign-up through RestClient with a SignUpCallback. Google sign-in goes through
 * GoogleSignInHelper, whose callback posts a social login while a pulsing status overlay is shown.
 */
package com.valmerix.signin_signup.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager

import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ActivityNewSignUpBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AppDialogs
import com.valmerix.util.CommonUtil
import com.valmerix.util.EMOJI_FILTER
import com.valmerix.util.FormValidator
import com.valmerix.util.GoogleSignInHolder
import com.valmerix.util.PasswordInputFilter
import com.valmerix.util.ServerKeysCallback
import com.valmerix.util.UserCacheManager
import com.valmerix.util.isSignUpAfterCourseSelection
import com.valmerix.signin_signup.utils.GoogleSignInCallback
import com.valmerix.signin_signup.utils.GoogleSignInHelper
import com.valmerix.callback.BackPressCallback
import com.valmerix.util.BackPressResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.regex.Pattern

/**
 * The activity is its own click listener for the Google card, the login link, the sign-up button
 * and the eye icon, and onClick tells them apart by view id.
 */
class NewSignUpActivity : BaseActivity2(), View.OnClickListener {
    var googleSignInClient: GoogleSignInClient? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var typeface: Typeface
    lateinit var userCacheManager: UserCacheManager
    lateinit var prefs: SharedPreferences
    /**
     * Tracks which state the eye icon toggles from; it starts hidden to match a password-type
     * field.
     */
    var passwordVisible: Boolean = false
    /**
     * Sent as the "sex" value in the Google social-login request; it is never reassigned here.
     */
    val sex: String = ""
    /**
     * Read from the "clicked_link" preference in onCreate and appended to the registrationUrl of
     * the form sign-up.
     */
    var referrerUrl: String? = null
    /**
     * Makes sure "SignupScr_first_filled" is logged at most once per activity instance, however
     * often the name turns valid again.
     */
    var firstFieldLogged = false
    lateinit var formValidator: FormValidator
    var vibrator: Vibrator? = null
    lateinit var binding: ActivityNewSignUpBinding
    lateinit var credentialManager: androidx.credentials.CredentialManager
    lateinit var googleButton: CardView
    /**
     * Points at the Google button's own label (tvGoogleButton), so setStatus rewrites that label
     * rather than a separate view.
     */
    lateinit var statusText: TextView
    lateinit var googleSignInHelper: GoogleSignInHelper
    var placeholder = ""

    fun setStatus(text: String) {
        statusText.text = text
    }

    /**
     * Only request code 810 is handled; a missing intent leaves login null and nothing happens.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            810 -> {
                val login = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }
                when {
                    login == null -> Unit
                    login.isSuccess -> {
                        login.signInAccount
                    }

                    // A result with status code 12501 shows the cancelled message and closes the
                    // progress dialog; any other failure shows a generic error instead.
                    login.status.statusCode == 12501 -> {
                        Toast.makeText(this, R.string.google_login_cancelled, Toast.LENGTH_LONG).show()
                        ProgressDialogHelper.dismiss()
                    }

                    else -> {
                        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        ProgressDialogHelper.dismiss()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back leaves the screen only once the sign-up sheets' count (which AppDialogs counts up)
        // is above 3; below that the sign-up dialog is shown and an event with the count is logged.
        if (AppConstants.signupBackPressCount > 3) {
            super.onBackPressed()
        } else {
            // The event name carries the current count, so a count of 2 logs
            // "LoginScr_exit_popup_google_2".
            firebaseAnalytics.logEvent("LoginScr_exit_popup_google_${AppConstants.signupBackPressCount}", null)
            AppDialogs.DialogFactory.showSignupDialog(object : BackPressCallback {
                // The sheet's continue button asks for Google sign-in; cancelling it leaves.
                override fun onResult(result: BackPressResult) =
                    if (result == BackPressResult.CURRENT_COURSE) onGoogleSignIn() else onExit()

                // Simulating a click on the Google card runs the same onClick branch a real tap
                // would, including its analytics and availability check.
                fun onGoogleSignIn() {
                    binding.cvGoogleButton.callOnClick()
                }

                fun onExit() {
                    finish()
                }
            })
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.cvGoogleButton) {
            // The chosen entry method is saved under "home_method" before anything else, so it is
            // stored even if sign-in later fails.
            prefs.edit().putString("home_method", "google").apply()
            firebaseAnalytics.logEvent("SignupScr_google_button_click",null)
            // The holder is given this activity first, and sign-in starts only if its instance
            // reports it is available; otherwise the tap does nothing further.
            GoogleSignInHolder.activity = this
            if (GoogleSignInHolder.instance.isAvailable()) {
                googleSignInHelper.signIn()
            }
        } else if (view.id == R.id.tvLogin) {
            prefs.edit().putString("home_method", "login").apply()
            firebaseAnalytics.logEvent("SignupScr_already_login_click",null)
            // The login screen replaces this one, so Back from it does not return here.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else if (view.id == R.id.btnSignUp) {
            CommonUtil.hideKeyboard(this, view)
            // Name and email are checked first; FormValidator handles showing their errors, and
            // any failure stops the rest of the checks.
            if (!formValidator.isValidName(binding.etFirstName) || !formValidator.isValidEmail(binding.etEmail)) {
                return
            }
            // Password validation
            val passwordField = binding.etPassword
            // Characters up to and including space are trimmed from both ends, so the later
            // whitespace check only catches inner spaces: " ab cdef " becomes "ab cdef", which
            // passes the length check at 7 characters but fails the space check.
            val password = passwordField.text.toString().trim { it <= ' ' }
            val validatorContext = formValidator.context
            val validatorAnalytics = formValidator.firebaseAnalytics
            if (formValidator.isEmpty(passwordField)) {
                // The invalid-password event is logged only when the validator's context is a
                // LoginActivity; the error itself is shown either way.
                if (validatorContext is LoginActivity) {
                    validatorAnalytics.logEvent("LoginScr_invalid_password_popup", null)
                }
                formValidator.showError(
                    passwordField,
                    validatorContext.getString(R.string.error_password_field_empty)
                )
                return
            }
            // An empty field has already returned above, so this only rejects 1 to 5 characters.
            if (!TextUtils.isEmpty(password) && password.length < 6) {
                if (validatorContext is LoginActivity) {
                    validatorAnalytics.logEvent("LoginScr_invalid_password_popup", null)
                }
                formValidator.showError(
                    passwordField,
                    validatorContext.getString(R.string.error_password_minimum_6_characters)
                )
                return
            }
            val whitespacePattern = Pattern.compile("\\s")
            if (!TextUtils.isEmpty(password) && whitespacePattern.matcher(password).find()) {
                formValidator.showError(
                    passwordField,
                    validatorContext.getString(R.string.error_password_not_contain_space)
                )
                return
            }
            // The terms box is checked last, so field errors show first; an unchecked box shows a
            // one-button dialog and sends nothing.
            if (!binding.cbTerms.isChecked()) {
                CommonDialog(this).show(
                    null, "Please accept the Terms and Conditions to proceed further",
                    getString(R.string.okay), false,
                    object : CommonDialog.Callback {
                        override fun onYesClicked(dialog: DialogFragment) {
                            dialog.dismiss()
                        }

                        override fun onNoClicked(v: View) {
                        }
                    })
            } else {
                // The keyboard is hidden again through the focused view's window token before
                // leaving the form.
                if (currentFocus != null) {
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputManager?.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                }
                // In this path nothing is sent to the server; the name, email and raw password go
                // as extras to JoinNewCourseActivity, and this activity stays on the back stack
                // because finish is not called.
                if(isSignUpAfterCourseSelection()) {
                    prefs.edit().putBoolean("is_signup", true).apply()
                    prefs.edit().putBoolean("SignUpForStreak", true).apply()
                    val intent = Intent(this, JoinNewCourseActivity::class.java)
                    intent.putExtra("is_first_time", true)
                    intent.putExtra("first_name", binding.etFirstName.text.toString().trim())
                    intent.putExtra("email_address", binding.etEmail.text.toString().trim())
                    intent.putExtra("password", binding.etPassword.text.toString())
                    intent.putExtra("IS_SHOW_SEVEN_DAY_CHALLENGE_POP_UP", true)
                    startActivity(intent)
                }else {
                    // The button is disabled before the request is queued, so further taps cannot
                    // queue a second sign-up; it is not re-enabled anywhere in this class.
                    binding.btnSignUp.isEnabled = false
                    val installReferrer = prefs.getString("install_referrer", "")
                    val sb = StringBuilder()
                    // With install_referrer "abc" and an empty referrerUrl, the value is
                    // "Referrer: abc"; with only a URL it begins with " URL: ".
                    if (!TextUtils.isEmpty(installReferrer)) sb.append("Referrer: $installReferrer")
                    if (!TextUtils.isEmpty(referrerUrl)) sb.append(" URL: $referrerUrl")
                    // Builder.add takes the value first and the key second, here and in the
                    // social-login request.
                    val builder = CommonParams.Builder()
                    builder.add("YOUR_API_KEY", "apiKey")
                    builder.add(binding.etFirstName.text.toString().trim(), "FullName")
                    builder.add(binding.etEmail.text.toString().trim(), "Email")
                    builder.add("", "PhoneNumber")
                    // The password is sent untrimmed, while name and email are trimmed.
                    builder.add(binding.etPassword.text.toString(), "Password")
                    builder.add("m", "Gender")
                    builder.add(527, "AppVersion")
                    builder.add(sb.toString(), "registrationUrl")
                    builder.add(
                        prefs.getString(
                            "AndroidAdvertiserId", ""
                        ), "AndroidAdvertiserId"
                    )
                    // Appending "" turns a null carrier name or country code into the string
                    // "null" instead of passing null.
                    builder.add(AppConstants.carrierName.toString() + "", "ER_CarrierName")
                    builder.add(AppConstants.countryCode.toString() + "", "ER_CountryCode")
                    val requestBody = CommonParams(builder)
                    requestBody.toMap().toString()
                    RestClient.getApi().signUp(requestBody.toMap()).enqueue(
                        SignUpCallback(
                            this,
                            this,
                            requestBody.toString(),
                            binding.etFirstName.text.toString().trim(),
                            binding.etEmail.text.toString().trim()
                        )
                    )
                }

            }
        } else if (view.id == R.id.ivShow) {
            // The icon and inputType flip together; the hidden state uses the text-password
            // variation, the shown state plain text.
            if (!passwordVisible) {
                passwordVisible = true
                binding.ivShow.setImageResource(R.drawable.ic_eye_show)
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                passwordVisible = false
                binding.ivShow.setImageResource(R.drawable.ic_eye_hide)
                binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Changing inputType can replace the field's typeface, so the Lato font is applied
            // again after each toggle.
            binding.etPassword.typeface = typeface
            try {
                // This puts the caret at the end of the trimmed text; any exception from
                // setSelection is ignored.
                binding.etPassword.setSelection(binding.etPassword.text.toString().trim().length)
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature and fullscreen flags are requested before super.onCreate and
        // setContentView, since Android rejects window features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        binding = ActivityNewSignUpBinding.inflate(layoutInflater)
        // The saved dark-mode preference is applied per app on API 31 and above through
        // UiModeManager, and through AppCompatDelegate below that; any value other than yes or no
        // follows the system.
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        when (CommonUtil.getDarkModePreference(this)) {
            "dark_mode_yes" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                uiModeManager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            "dark_mode_no" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                uiModeManager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                uiModeManager?.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
        setContentView(binding.root)
        com.facebook.internal.d()
        userCacheManager = UserCacheManager(this)
        formValidator = FormValidator(this)
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // An absent "clicked_link" preference gives an empty string, so the URL part of
        // registrationUrl is skipped.
        referrerUrl = prefs.getString("clicked_link", "")
        // Loaded once and reused each time the password visibility is toggled.
        typeface = Typeface.createFromAsset(assets, "fonts/lato_regular.ttf")
        binding.tvTerms.text = CommonUtil.fromHtml(getString(R.string.terms_and_conditions))
        // LinkMovementMethod makes links in the HTML terms text clickable.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        statusText = findViewById(R.id.tvGoogleButton)
        val loginText = findViewById<TextView>(R.id.tvLogin)
        googleButton = findViewById(R.id.cvGoogleButton)

        credentialManager = androidx.credentials.CredentialManager.create(this)
        googleSignInHelper = GoogleSignInHelper(
            getString(R.string.default_web_client_id), credentialManager, this,
            object : GoogleSignInCallback {
                // The callback may arrive off the main thread, so all view and request work is
                // moved onto the UI thread.
                override fun onCredentialReceived(userData: com.google.android.libraries.identity.googleid.GoogleIdTokenCredential) {
                    runOnUiThread {
                        var imageUrl = ""
                        // A user without a profile picture sends an empty pic_big value.
                        if (userData.profilePictureUri != null) {
                            imageUrl = userData.profilePictureUri.toString()
                        }
                        try {
                            CommonUtil.hideKeyboard(this@NewSignUpActivity, binding.root)
                            // The placeholder overlay and a status text that fades between 0 and 1
                            // alpha every 500 ms, reversing without end, show while the request
                            // runs; the animator is passed to SocialLoginObserver.
                            binding.rlPlaceholder.visibility = View.VISIBLE
                            setStatus(getString(R.string.signin_up))
                            val animator = ObjectAnimator.ofFloat(statusText, View.ALPHA, 0f, 1f)
                            animator.duration = 500
                            animator.repeatCount = ObjectAnimator.INFINITE
                            animator.repeatMode = ObjectAnimator.REVERSE
                            animator.start()
                            val installReferrer = prefs.getString("install_referrer", "")

                            val builder = CommonParams.Builder()
                            builder.add("YOUR_API_KEY", "apiKey")
                            // The credential's id is sent as the email, and its ID token is sent
                            // as the social user ID.
                            builder.add(userData.id, "email")
                            builder.add(userData.givenName, "first_name")
                            builder.add(userData.familyName, "last_name")
                            builder.add("", "birthday_date")
                            builder.add(sex, "sex")
                            builder.add("", "access_token")
                            builder.add(imageUrl, "pic_big")
                            builder.add(userData.idToken, "socialUserID")
                            builder.add("g+", "userType")
                            builder.add(527, "AppVersion")
                            // Unlike the form sign-up, the raw install referrer is sent here
                            // without the "Referrer:" prefix or the clicked link.
                            builder.add(installReferrer, "registrationUrl")
                            builder.add(
                                prefs.getString("AndroidAdvertiserId", ""),
                                "AndroidAdvertiserId"
                            )
                            builder.add(AppConstants.carrierName.toString() + "", "ER_CarrierName")
                            builder.add(AppConstants.countryCode.toString() + "", "ER_CountryCode")

                            val requestBody = CommonParams(builder)
                            requestBody.toMap().toString()
                            // The request runs on the RxJava io scheduler and its result is
                            // delivered on the Android main thread.
                            RestClient.getRxApi().socialLogin(requestBody.toMap())
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(
                                    SocialLoginObserver
                                        (this@NewSignUpActivity, animator)
                                )
                        } catch (e: Exception) {
                            // A failure while building or sending the request is only printed, so
                            // the overlay and animation stay on screen.
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
        // Masking with 0xffffff drops the alpha byte so the colour formats as six hex digits;
        // 0xFF1A73E8 becomes "#1a73e8".
        val colorRed = String.format("#%06x", ContextCompat.getColor(this, R.color.colorPrimary) and 0xffffff)
        loginText.text = CommonUtil.fromHtml("Already have an account? <font color='" + colorRed + "'><b><u>Log In</u></b></font>")

        val logoView = findViewById<ImageView>(R.id.ivLogo)
        val darkModeValue = CommonUtil.getDarkModePreference(this)
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // The logo gets a white background when either the saved preference says dark or the
        // current configuration is already in night mode.
        if (darkModeValue.equals("dark_mode_yes", ignoreCase = true) || nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            logoView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // The email field also gets the emoji filter; the password field gets only
        // PasswordInputFilter.
        binding.etEmail.filters = arrayOf<InputFilter>(EMOJI_FILTER, PasswordInputFilter)
        binding.etPassword.filters = arrayOf<InputFilter>(PasswordInputFilter)
        // All three fields rerun updateSignUpButton after every change, so the button colour
        // tracks the form as it is typed.
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSignUpButton()
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSignUpButton()
            }
        })
        binding.etFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSignUpButton()
                // When the name ends in a space, the keyboard action becomes Next.
                if (s!=null && s.isNotEmpty() && s[s.length - 1] == ' ') {
                    binding.etFirstName.imeOptions = EditorInfo.IME_ACTION_NEXT
                }
            }
        })
        binding.rgGender.setOnCheckedChangeListener(TermsCheckListener(this, 0))
        binding.cbTerms.setOnCheckedChangeListener(TermsCheckedListener(this))
        // Pressing Done on the password keyboard runs the same onClick validation as tapping the
        // sign-up button.
        binding.etPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.btnSignUp.performClick()
                    return true
                }
                return false
            }
        })
        // Server Keys

        val serverKeysFetcher = ServerKeysFetcher(this)
        Log.e("sssss", "__getServerkeys")
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Keys are fetched only when "server_key_1" is empty; ServerKeysCallback receives the
        // preferences and the fetcher, and if a key is already stored the fetcher is invoked with
        // true at once.
        if (TextUtils.isEmpty(preferences.getString("server_key_1", ""))) {
            val builder: CommonParams.Builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            RestClient.getApi().getServerKeys(CommonParams(builder).toMap())
                .enqueue(ServerKeysCallback(preferences, serverKeysFetcher))
        } else {
            serverKeysFetcher.invoke(true)
        }


        // Listeners are attached after all fields and helpers are set, since onClick uses
        // formValidator, prefs and googleSignInHelper.
        googleButton.setOnClickListener(this)
        binding.btnSignUp.setOnClickListener(this)
        loginText.setOnClickListener(this)
        binding.ivShow.setOnClickListener(this)
        firebaseAnalytics.logEvent("SignupScr_view",null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen comes forward it is made AppDialogs' context, which the back-press
        // sheet relies on.
        AppDialogs.appContext = this
    }

    override fun onStop() {
        super.onStop()
        // A Google client is signed out on stop only if one has been set on this field.
        if (googleSignInClient != null) {
            googleSignInClient?.signOut()
        }
    }

    fun updateSignUpButton() {
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        // Runs of two or more spaces collapse to one and runs of dots collapse to one dot before
        // measuring, so "Ann  Lee" becomes "Ann Lee".
        val name = binding.etFirstName.text.toString().trim().replace(Regex("[ ]{2,}"), " ").replace(Regex("\\.+"), ".")
        val isEmailLengthValid = !formValidator.isEmpty(binding.etEmail) && email.matches(
            Patterns.EMAIL_ADDRESS.toString().toRegex()
        )
        val isPasswordLengthValid = !formValidator.isEmpty(binding.etPassword) && password.length >= 6
        // The name must be 3 to 24 characters after that clean-up and split into at least two
        // words: "Ann Lee" (7 characters, 2 words) passes, while "Annabel" fails because it is one
        // word.
        val isFirstNameValid = !formValidator.isEmpty(binding.etFirstName) && name.length >= 3 && name.length <= 24 && name.split("\\s+".toRegex()).size >= 2
        val isTermsAccepted = binding.cbTerms.isChecked

        // The first-filled event is tied to the name field only, not to email or password.
        if (isFirstNameValid) {
            if (!firstFieldLogged) { // When first input field is filled
                firebaseAnalytics.logEvent("SignupScr_first_filled", null)
                firstFieldLogged = true
            }
        }

        // Only the background and text colour change here, never isEnabled, and one of the two
        // colour events is logged on every keystroke.
        if (isEmailLengthValid && isPasswordLengthValid && isFirstNameValid && isTermsAccepted) {
            binding.btnSignUp.setBackgroundResource(R.drawable.btn_common_rounded_corner_blue_4)
            binding.btnSignUp.setTextColor(resources.getColor(R.color.white_black))
            firebaseAnalytics.logEvent("SignupScr_create_ac_blue",null)
        } else {
            binding.btnSignUp.setBackgroundResource(R.drawable.btn_common_rounded_corner_grey_4)
            firebaseAnalytics.logEvent("SignupScr_create_ac_grey",null)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
