/*
 * Runs the screen where a user asks for a support call-back. In onCreate it loads the cached user,
 * shows a placeholder with a spinner while a token-authenticated request fetches call data, wires
 * the click listeners and registers a local broadcast receiver that updates the phone number.
 * onResume refreshes the name and phone from the cache, and onStart gets the Truecaller SDK that
 * phone verification and onActivityResult depend on. Submitting checks the phone, purpose and
 * message, then sends one schedule-call request.
 */
package com.valmerix.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.valmerix.StringRes
import com.valmerix.DrawableRes
import com.valmerix.ColorRes
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.ScheduleCallBinding
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sdkSingletonClasses.TruecallerSdkHolder
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.truecaller.android.sdk.oAuth.TcSdk

class ScheduleCallBackActivity : AppCompatActivity() {
    lateinit var binding: ScheduleCallBinding
    lateinit var userCacheManager: UserCacheManager
    /**
     * Reloaded from UserCacheManager in onCreate and in every onResume; when null, the name and
     * phone fields keep their current values.
     */
    var userData: UserData? = null
    var purposeOptions: Array<String>? = null
    /**
     * Tracks whether cvPurpose is currently shown; togglePurposeList reads it and flips it.
     */
    var isPurposeExpanded = false
    lateinit var purposeAdapter: ArrayAdapter<String>
    lateinit var phonePickerLauncher: ActivityResultLauncher<Intent>
    var userName: String? = ""
    /**
     * Sent as "phone" on submit and checked for emptiness first; it is filled by onResume as
     * "code-number" or replaced by the broadcast receiver.
     */
    var phoneNumber: String? = ""
    /**
     * Set to false on the first submit that passes validation, so further taps on btnCallBack send
     * no second request while it stays false.
     */
    var canSubmit = true

    /**
     * Handles the local "user_data_updated" broadcast registered in onCreate and unregistered in
     * onDestroy; intents without a "phone_number" extra are ignored, and the stored number is
     * shown with a leading "+".
     */
    val userDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.hasExtra("phone_number") == true) {
                this@ScheduleCallBackActivity.phoneNumber = intent.getStringExtra("phone_number")
                binding.tvPhoneNumber.text = "+$phoneNumber"
            }
        }
    }

    /**
     * Submit refuses to proceed while this still equals PURPOSE_NONE.
     */
    var selectedPurpose = PURPOSE_NONE
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var dialog: AlertDialog? = null
    lateinit var sharedPreferences: SharedPreferences
    companion object {
        const val PURPOSE_NONE = 0
    }

    /**
     * Opens the dialer with the support number prefilled and closes this screen; if no app can
     * handle ACTION_DIAL, startActivity throws and a toast is shown instead. It is reached from
     * onRequestPermissionsResult.
     */
    fun callSupport() {
        try {
            var phone = "+91 0000000000"
            var callSupportIntent =
                Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
            startActivity(callSupportIntent)
            finish()
        } catch (ignored: Exception) {
            CommonUtil.showToast(
                this,
                "No app found to place a call"
            )
        }
    }

    lateinit var truecallerSdk: TcSdk

    /**
     * Uses Truecaller OAuth when the SDK reports it usable and the "number_already_verified"
     * preference is false; otherwise it opens PhoneInputActivity through phonePickerLauncher. If
     * anything throws, the same decision is tried once more, and a second failure is only printed.
     */
    fun startPhoneVerification() {
        try {
            if (truecallerSdk.isOAuthFlowUsable && !sharedPreferences?.getBoolean("number_already_verified",false)!!) {
                firebaseAnalytics.logEvent(
                    "Phone_truecaller_view",
                    null
                )
                truecallerSdk.getAuthorizationCode(this)
            } else {
                val intent = Intent(this, PhoneInputActivity::class.java)
                phonePickerLauncher.launch(intent)
            }

        }catch (ignore: Exception){
            try {
                if (truecallerSdk.isOAuthFlowUsable && !sharedPreferences?.getBoolean("number_already_verified",false)!!) {
                    firebaseAnalytics.logEvent(
                        "Phone_truecaller_view",
                        null
                    )
                    truecallerSdk.getAuthorizationCode(this)
                } else {
                    val intent = Intent(this, PhoneInputActivity::class.java)
                    phonePickerLauncher.launch(intent)
                }
            } catch (e : java.lang.Exception){
                e.printStackTrace()
            }
        }
    }

     /**
      * Only results with request code 100 are forwarded to the Truecaller SDK; all others go just
      * to the superclass.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            truecallerSdk.onActivityResultObtained(this, requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScheduleCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CommonUtil.initActivity(this)
        userCacheManager = UserCacheManager(this)
        userData = userCacheManager!!.getUserData()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)


        // A null userData skips this prompt.
        if (userData != null && !userData!!.isPhoneVerified()) {
            CommonUtil.showToast(
                this,
                "Please enter phone number to proceed to next step"
            )
        }

        // The fetch runs only with a stored token. Meanwhile rlParent is hidden behind the quote
        // placeholder and spinner, and ScheduleCallCallback receives this activity along with the
        // params and their string form.
        if (!TextUtils.isEmpty(userCacheManager.getToken())) {
            binding.rlPlaceholder.visibility = View.VISIBLE
            binding.tvPlaceholder.text = CommonUtil.getRandomQuote(this)
            binding.progressWheel.visibility = View.VISIBLE
            binding.progressWheel.spin()
            binding.rlParent.visibility = View.GONE
            // builder.add takes the value first and the key name second.
            val builder = CommonParams.Builder()
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(userCacheManager.getToken(), "token")
            val params = CommonParams(builder)
            RestClient.getApiService().getScheduleCallData(params.toMap()).enqueue(
                ScheduleCallCallback(
                    this,
                    this,
                    params.toString(),
                    params
                )
            )
        }

        // Initialised before the click listeners below are attached, since startPhoneVerification
        // logs to this lateinit field.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent("ScheduleCall_view", null)

        binding.ivBackButton.visibility = View.VISIBLE
        binding.ivBackButton.setOnClickListener{ finish() }
        binding.tvPhoneNumber.setOnClickListener {
            startPhoneVerification()
        }
        binding.tvChange.setOnClickListener {
            startPhoneVerification()
        }
        binding.rlPurpose.setOnClickListener {
            togglePurposeList()
        }
        binding.dropDown.setOnClickListener {
            togglePurposeList()
        }
        // Checks run in order: empty phone, no purpose, then a trimmed message under 15
        // characters, each ending in a one-button dialog. For example, "  call me later " trims to
        // 13 characters and is rejected.
        binding.btnCallBack.setOnClickListener {
            if(TextUtils.isEmpty(phoneNumber)) {
                CommonDialog(this).showDialog(null,
                    getString(StringRes.error_phone_number_field_empty),
                    getString(StringRes.okay),
                    true, { }
                )
            } else if(selectedPurpose== PURPOSE_NONE) {
                CommonDialog(this).showDialog(null,
                    getString(StringRes.error_purpose_enter),
                    getString(StringRes.okay),
                    true, { }
                )

            } else if(TextUtils.isEmpty(binding.etMessage.text.toString().trim())||binding.etMessage.text.toString().trim().length < 15) {
                CommonDialog(this).showDialog(null,
                    getString(StringRes.your_message_atleast_15_char),
                    getString(StringRes.okay),
                    true, { }
                )
            } else {
                if(canSubmit) {
                    canSubmit = false
                    // The request carries the token, the name and phone, the selected purpose,
                    // slot 0, an empty calldate and the message as typed, untrimmed.
                    val builder = CommonParams.Builder()
                    builder.add("YOUR_API_KEY", "apiKey")
                    builder.add(userCacheManager.getToken(), "token")
                    builder.add(userName, "name")
                    builder.add(phoneNumber, "phone")
                    builder.add(selectedPurpose, "purpose")
                    builder.add(0, "slot")
                    builder.add("", "calldate")
                    builder.add(binding.etMessage.text.toString(), "details")
                    val params = CommonParams(builder)
                    // ScheduleCallResolver gets this activity and the params string to handle the
                    // response.
                    RestClient.getApiService().scheduleCallApi(params.toMap()).enqueue(
                        ScheduleCallResolver(
                            this, this, params.toString()
                        )
                    )
                }
            }

        }

        binding.tvPhoneNumber.setOnClickListener {
            startPhoneVerification()
        }
        // Stores the down-arrow drawable id as the view's tag; togglePurposeList changes only the
        // image, not this tag.
        binding.dropDown.tag = DrawableRes.ic_arrow_down




        // Registered in onCreate, because the Activity Result API requires registration before the
        // activity starts. On RESULT_OK with a data Uri, only the displayed text changes;
        // phoneNumber itself is set elsewhere.
        phonePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data?.data != null) {
                    val selectedPhoneNumber: Uri = result.data?.data!!
                    binding.tvPhoneNumber.setText(selectedPhoneNumber.toString())
                }
            }
        }


        binding.rlPurpose.onFocusChangeListener = ScheduleCallFocusListener()

        // Registration is paired with the unregister call in onDestroy, so the receiver does not
        // outlive the activity.
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter("user_data_updated")
        localBroadcastManager.registerReceiver(userDataReceiver, filter)

    }

    override fun onDestroy() {
        super.onDestroy()
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(userDataReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 100 with a granted first result dials support; a denied or empty result, as
        // when the request is cancelled, does nothing.
        if(requestCode== 100) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callSupport()
            }
        }
    }

    /**
     * Runs after onCreate and after returning from the phone screens, so edits made there show up
     * here. An unverified user sees the gray prompt and a "verify" label, and phoneNumber keeps
     * its previous value.
     */
    override fun onResume() {
        super.onResume()
        userData = userCacheManager.getUserData()
        if(userData!=null) {
            if (!userData!!.isPhoneVerified()) {
                binding.tvPhoneNumber.setText(StringRes.enter_phone_number)
                binding.tvPhoneNumber.setTextColor(
                    resources.getColor(
                        ColorRes.gray_new
                    )
                )
                binding.tvChange.setText(StringRes.verify)
            } else {
                // Cleared before the appends below so repeated resumes do not concatenate; for
                // example, country code "44" and number "12345" give "44-12345".
                phoneNumber = ""
                binding.tvChange.setText(StringRes.change)
                if (!TextUtils.isEmpty(userData!!.getCountryCode())) {
                    phoneNumber += "${userData!!.getCountryCode()}-"
                }

                // With a country code but no number, phoneNumber ends as "44-" and the displayed
                // text is left unchanged.
                if (!TextUtils.isEmpty(userData!!.getPhoneNumber())) {
                    phoneNumber += userData!!.getPhoneNumber()

                    binding.tvPhoneNumber.text = phoneNumber
                }
            }

            // userName is updated only when the cached name is non-empty, so the initial ""
            // remains otherwise.
            if(!TextUtils.isEmpty(userData!!.getName())) {
                userName = userData!!.getName()
                binding.tvName.text = userData!!.getName()
            }
        }
    }

    /**
     * The lateinit SDK is fetched on every start, before the user can tap anything that calls
     * startPhoneVerification or reaches onActivityResult.
     */
    override fun onStart() {
        super.onStart()
        truecallerSdk = TruecallerSdkHolder.getInstance(this)
    }

    /**
     * Every call gives tvPurpose the blue-bordered background, then flips cvPurpose between
     * VISIBLE and GONE and swaps the arrow icon to match.
     */
    fun togglePurposeList() {
        binding.tvPurpose.background=ResourcesCompat.getDrawable(resources, DrawableRes.blue_border_whitecard,null)
        if (!isPurposeExpanded) {
            binding.cvPurpose.visibility = View.VISIBLE
            binding.dropDown.setImageResource(DrawableRes.ic_keyboard_arrow_up_16dp)
            isPurposeExpanded = true
        } else {
            binding.cvPurpose.visibility = View.GONE
            binding.dropDown.setImageResource(DrawableRes.ic_arrow_down)
            isPurposeExpanded = false
        }
    }
}
