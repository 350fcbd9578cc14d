/*
 * Collects a phone number with a country picker, asks the server for a verification code, and
 * hands off to OTPInputActivity. Tapping Continue (or pressing Done on the keyboard) validates the
 * number and applies a 30-second request throttle stored in shared preferences. On success the
 * code request opens the OTP screen for request code 8751. When that screen returns RESULT_OK,
 * requestPhoneUpdate sends the number to the server. Done returns the number to the caller as a
 * Uri, Skip just finishes, and onCreate must run first because it sets up binding, prefs and
 * userCacheManager, which the click handlers read.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.valmerix.DrawableIds
import com.valmerix.DrawableRes
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.RatingDialogBinding
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.ParamEncoder
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import com.truecaller.android.sdk.oAuth.TcSdk
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar

class PhoneVerifyActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: RatingDialogBinding
    lateinit var analytics: FirebaseAnalytics
    var bundleTitle: String? = null
    var bundleIcon: String? = null
    lateinit var userCacheManager: UserCacheManager
    lateinit var prefs: SharedPreferences
    /**
     * Earliest epoch time in milliseconds at which another code request may be sent; onClick only
     * calls the server when the current time is past it.
     */
    var apiHitTime: Long = 0
    var telephonyManager: TelephonyManager? = null
    /**
     * Starts as "IN" and is replaced by the network country ISO when a TelephonyManager is
     * available.
     */
    var countryIso: String = "IN"
    var userProfile: UserData? = null
    var attemptCount: Int = 0
    /**
     * Holds the most recent code-request subscription so onDestroy can dispose it; each new
     * request overwrites it.
     */
    private var codeDisposable: Disposable? = null
    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8751 is the request code used when launching OTPInputActivity, so a RESULT_OK here means
        // the code was confirmed.
        if (requestCode == 8751) {
            if (resultCode == RESULT_OK) {
                // Re-reads the number and numeric country code from the views instead of using the
                // values sent with the code request.
                val countryCode=binding.countryCodePicker.selectedCountryCode
                requestPhoneUpdate(binding.etPhone.text.toString().trim(), countryCode)
            }
        }
        else if (requestCode == 100) {
            // Request code 100 is passed on to TcSdk so it can finish its own flow.
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data)
        }
    }

    override fun onClick(view: View) {
        val mobile = binding.etPhone.text.toString().trim()
        if (view.getId() == ViewIds.tvContinue) {
            val countryCode = binding.countryCodePicker.selectedCountryCode
            // A visible picker with an invalid number shows an error; if the picker is hidden and
            // the number is invalid, neither branch runs and the tap does nothing.
            if (binding.countryCodePicker.visibility == View.VISIBLE && !binding.countryCodePicker.isValidFullNumber) {
                CommonDialog(this).showDialog(null, getString(StringRes.error_invalid_phone_number),
                    getString(StringRes.okay), false) { }
            } else if (binding.countryCodePicker.isValidFullNumber) {
                // Inside the throttle window the tap is silently ignored; with no saved time,
                // apiHitTime is -1 + 30000 = 29999, which any current clock time exceeds.
                if (Calendar.getInstance().timeInMillis > apiHitTime) {

                    val hashKey = CommonUtil.getHashKey(this)
                    val params = CommonParams.Builder()
                    params.add("YOUR_API_KEY", "apiKey")
                    params.add(userCacheManager.getToken(), "token")
                    // The number and country code are passed through ParamEncoder before sending,
                    // while the token and hash key go as they are.
                    params.add(ParamEncoder.encode(mobile), "ab_aa")
                    params.add(ParamEncoder.encode(countryCode), "ab_bb")
                    params.add(hashKey, "hashKey")
                    val commonParams = CommonParams(params)

                    RestClient.getRxApiService().generateCode(commonParams.toMap())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Any> {

                            override fun onSubscribe(d: Disposable) { codeDisposable = d }

                            override fun onError(e: Throwable) {
                                CommonDialog(this@PhoneVerifyActivity).showDialog(null, e.localizedMessage ?: e.toString(), "Okay", false) { }
                            }

                            override fun onComplete() {}

                            // The emitted item is cast to ApiResponse, and only status code 200
                            // counts as success; any other status shows its message in a dialog.
                            override fun onNext(o: Any) {
                                val item = o as ApiResponse
                                if (item.getStatusCode() == 200) {
                                    val timeInMillis = Calendar.getInstance().timeInMillis
                                    // Saves the request time so the throttle survives restarts;
                                    // onCreate adds 30 seconds to this stored value.
                                    prefs.edit()?.putLong("apiHitTimeInmills", timeInMillis)?.apply()
                                    // For a request at t = 1000000 ms, the next one is allowed
                                    // only after 1030000 ms.
                                    apiHitTime = timeInMillis + 30 * 1000

                                    // On success the response message is forwarded as the
                                    // "securityCode" extra, together with the digits and country
                                    // code that were sent.
                                    val intent = Intent(this@PhoneVerifyActivity, OTPInputActivity::class.java)
                                        .putExtra("securityCode", item.getMessage())
                                        .putExtra("phoneNumber", mobile)
                                        .putExtra("countryCode", countryCode)
                                    startActivityForResult(intent, 8751)
                                } else {
                                    CommonDialog(this@PhoneVerifyActivity).showDialog(null, item.getMessage(), "Okay", false) { }
                                }
                            }
                        })
                }
            }
        }
        if (view.getId() == ViewIds.cvDone) {
            // Uses the country name code, not the dialing code, so the result looks like
            // "IN-9876543210", whereas requestPhoneUpdate sends "91-9876543210".
            val intent = Intent().setData((Uri.parse(binding.countryCodePicker.selectedCountryNameCode+"-"+mobile)))
            setResult(RESULT_OK, intent)
            finish()
        }
        if (view.getId() == ViewIds.tvSkip) {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RatingDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)
        userCacheManager = UserCacheManager(this)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        telephonyManager = getSystemService("phone") as TelephonyManager?
        userProfile = userCacheManager.getUserData()

        // Without extras, bundleTitle and bundleIcon stay null, so the title is set to null and
        // the icon falls back to the default drawable.
        if(intent.extras!=null) {
            val header = intent.extras!!.getString("header", "")
            var isSuccess = intent.getBooleanExtra("isSuccess", false)
            bundleTitle = intent.extras!!.getString("BundleTitle", "")
            bundleIcon = intent.extras!!.getString("BundleIcon", "")
            // isSuccess chooses between the success texts and icon and the failure texts and icon.
            if (isSuccess) {
                binding.tvSubTitle.setText(StringRes.all_notes_videos_amp_tests)
                binding.tvSuccessFailText.setText(StringRes.transaction_success)
                binding.ivSuccessFailIcon.setImageResource(DrawableRes.ic_bulb_success)
            } else {
                binding.tvSubTitle.setText(StringRes.unlock_all_tests_videos_and_notes)
                binding.tvSuccessFailText.setText(StringRes.transaction_failed)
                binding.ivSuccessFailIcon.setImageResource(DrawableRes.ic_bulb_failed_grey)
            }
            CommonUtil.setText(header, binding.tvHeader)
        }
        binding.tvItemTitle.text = bundleTitle

        if (!isFinishing && !isDestroyed)
            // A non-empty icon URL is loaded with Picasso unless it contains ".svg"; in that case
            // nothing is loaded and the image view keeps its layout default.
            if (bundleIcon != null && bundleIcon!!.isNotEmpty()) {
                val bundleIconNew = bundleIcon
                if (bundleIconNew != null) {
                    if (!bundleIconNew.contains(".svg")) {
                        val requestCreator = Picasso.get().load(bundleIconNew)
                        requestCreator.noFade()
                        requestCreator.error(DrawableIds.no_image_icon)
                        requestCreator.into(binding.ivItemImage, null)
                    }
                }
            } else {
                binding.ivItemImage.setImageResource(DrawableIds.ic_infinity_newer)
            }
        else
            binding.ivItemImage.setImageResource(DrawableIds.ic_infinity_newer)

        analytics = FirebaseAnalytics.getInstance(this)
        analytics.logEvent("Phone_Number_screen_view", null)
        binding.countryCodePicker.registerCarrierNumberEditText(binding.etPhone)
        binding.countryCodePicker.setPhoneNumberValidityChangeListener { isValid: Boolean ->

        }
        CommonUtil.showKeyboard(this, binding.etPhone)

        binding.etPhone.setOnEditorActionListener(object  : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Pressing Done on the keyboard goes through tvContinue, so the same validation
                // and throttle apply.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.tvContinue.performClick()
                    return true
                }
                return false
            }

        })

        binding.tvContinue.setOnClickListener(this)
        binding.cvDone.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)


        // a new code may be requested 30 seconds after the last request
        apiHitTime = (prefs.getLong("apiHitTimeInmills", -1L) + 30 * 1000)
        binding.countryCodePicker.setOnCountryChangeListener {

            val countryCode: String = binding.countryCodePicker.selectedCountryCode
            // Codes starting with "91" limit the input to 10 characters, and all others allow 20;
            // this updates only when the picker reports a country change.
            if (!countryCode.startsWith("91")) binding.etPhone.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(20)
            ) else binding.etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        }

        // The network country ISO from the telephony service replaces the default picker country
        // and runs after the change listener has been attached.
        if (telephonyManager != null) {
            countryIso = telephonyManager!!.networkCountryIso
            binding.countryCodePicker.setCountryForNameCode(countryIso)
        }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a pending code request from calling onNext or
        // onError after the activity is gone.
        codeDisposable?.dispose()
        super.onDestroy()
        val font = Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
        val fontBold = Typeface.createFromAsset(assets, "fonts/lato_bold.ttf")
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sends the number as "countryCode-phone" with the user token; the result is handled by
     * UpdatePhoneCallback, which receives this activity twice along with the request parameters as
     * a string and the raw country code and phone.
     */
    fun requestPhoneUpdate(phone: String, countryCode: String) {
        val params = CommonParams.Builder()
        params.add(userCacheManager.getToken(), "token")
        params.add("YOUR_API_KEY", "apiKey")
        params.add(countryCode+"-"+phone, "Phone")
        val commonParams: CommonParams = CommonParams(params)
        RestClient.getApiService().updateUserPhone(commonParams.toMap())
            .enqueue(
                UpdatePhoneCallback(
                    this@PhoneVerifyActivity,
                    this@PhoneVerifyActivity,
                    commonParams.toString(),
                    countryCode,
                    phone
                )
            )
    }

}
