/*
 * Shows a bottom-sheet support form with email, name, phone and description fields and a country
 * code picker, and sends the filled form to the contact-support endpoint. Every text change and
 * phone-validity change runs validateForm, which only recolours the submit view (errorText) to
 * show whether all fields look valid. A press re-validates through FormValidator, dismisses the
 * sheet, tells the host through BottomSheetListener and enqueues the request. The host activity
 * must implement BottomSheetListener, and the reference is held from onAttach until onDetach.
 */
package com.valmerix.ui.fragments

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.H
import com.valmerix.R
import com.valmerix.databinding.CountryInputBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator
import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker

class ContactSupportBottomSheet : BaseContactSheet() {
    interface BottomSheetListener {
        fun onSubmitClicked()
    }

    /**
     * Set in onCreateView and read with !! everywhere, so validateForm and every listener assume
     * the view exists.
     */
    private var binding: CountryInputBinding? = null
    private var telephonyManager: TelephonyManager? = null
    private var formValidator: FormValidator? = null
    private var analytics: FirebaseAnalytics? = null
    private var listener: BottomSheetListener? = null
    /**
     * Default region code, replaced in onCreateView by the network country when TelephonyManager
     * was obtained.
     */
    private var countryCode: String? = "IN"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so a submit can always reach the host through onSubmitClicked.
        if (context !is BottomSheetListener) {
            throw RuntimeException("$context must implement BottomSheetListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.AppBottomSheetDialogTheme3)
        // These helpers need an activity, so they are built here, before onCreateView registers
        // the listeners that use them.
        telephonyManager = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        formValidator = FormValidator(requireActivity())
        analytics = FirebaseAnalytics.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_contact_support_bottom_sheet, container, false)
        binding = CountryInputBinding.bind(view)
        // Re-checks the form whenever the picker judges the entered number valid or invalid for
        // the selected country.
        binding!!.countryPicker.setPhoneNumberValidityChangeListener {
            validateForm()
        }

        binding!!.inputTwo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                validateForm()
            }
        })
        binding!!.inputOne.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                validateForm()
            }
        })
        binding!!.inputThree.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {
                validateForm()
            }
        })
        binding!!.inputFour.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                validateForm()
            }
        })

        // errorText acts as the submit button. The checks run in order and stop at the first
        // failure: network, then name, email and phone through FormValidator, then a non-blank
        // description. Only the description check sets its error message here.
        binding!!.errorText.setOnClickListener {
            if (!CommonUtil.isNetworkAvailable(requireContext())) {
                H.W(requireActivity())
            } else {
                if (formValidator!!.isValidName(binding!!.inputTwo)
                    && formValidator!!.isValidEmail(binding!!.inputOne)
                    && formValidator!!.validatePhone(binding!!.inputThree)) {
                    if (TextUtils.isEmpty(binding!!.inputFour.text.toString().trim())) {
                        formValidator!!.showError(binding!!.inputFour, "Please add description")
                    } else {

                        // The sheet is dismissed before the request is built, and the field values
                        // are read from the binding after that.
                        analytics!!.logEvent("LoginScr_contact_support_submit", null)
                        dismiss()

                        // Builder entries take the value first, then the key
                        val builder = CommonParams.Builder()
                        builder.add("YOUR_API_KEY", "apiKey")
                        builder.add(binding!!.inputTwo.text.toString(), "name")
                        builder.add(binding!!.inputOne.text.toString(), "emailId")
                        builder.add(
                            binding!!.countryPicker.selectedCountryCode,
                            "countrycode"
                        )
                        builder.add(binding!!.inputThree.text.toString(), "contactnumber")
                        builder.add(binding!!.inputFour.text.toString(), "message")
                        val params = CommonParams(builder)

                        // The host is notified before the request is enqueued, so it does not wait
                        // for the server's reply.
                        listener?.onSubmitClicked()
                        RestClient.service().contactSupport(params.toMap()).enqueue(ApiCallback(requireActivity(),  false, false, "contactsupport_saveuserdata", params.toString()))
                    }
                }
            }
        }
        // Changing the country clears the phone number, so digits typed for one country are not
        // kept under another. With code 91 the hint reads "Eg. 910123456789".
        binding!!.countryPicker.setOnCountryChangeListener {
            binding!!.inputThree.text = null
            binding!!.inputThree.hint = "Eg. ${binding!!.countryPicker.selectedCountryCodeAsInt}0123456789"
        }
        // Lets the picker watch inputThree so it can judge the number against the selected country
        // and fire the validity listener.
        binding!!.countryPicker.registerCarrierNumberEditText(binding!!.inputThree)
        if(telephonyManager != null) {
            // The country of the registered network preselects the picker.
            countryCode = telephonyManager!!.networkCountryIso
            binding!!.countryPicker.setCountryForNameCode(countryCode)
        }
        return binding!!.rootScrollView
    }

    /**
     * Recomputes validity from the current text of all four fields on each call and only changes
     * how errorText looks. It blocks nothing, because the click handler checks again. A name needs
     * at least three trimmed characters, so "Al" fails and "Ali" passes. The email must match the
     * platform EMAIL_ADDRESS pattern.
     */
    private fun validateForm() {
        val email = binding!!.inputOne.text.toString().trim()
        val name = binding!!.inputTwo.text.toString().trim()
        val phone = binding!!.inputThree.text.toString().trim()
        val userInput = binding!!.inputFour.text.toString().trim()

        val isValidEmail = !formValidator!!.isEmpty(binding!!.inputOne)
                && Regex(Patterns.EMAIL_ADDRESS.toString()).matches(email)
        val isValidName = !formValidator!!.isEmpty(binding!!.inputTwo) && name.length >= 3
        var isValidPhone = !formValidator!!.isEmpty(binding!!.inputThree)
        val isValidUserInput = !formValidator!!.isEmpty(binding!!.inputFour) && userInput.length >= 1

        // Each call sets a new validity listener on the picker, replacing the one set in
        // onCreateView.
        val phoneNumberValidityChangeListener =
            CountryCodePicker.PhoneNumberValidityChangeListener { isValid -> isValidPhone = isValid }
        binding!!.countryPicker.setPhoneNumberValidityChangeListener(
            phoneNumberValidityChangeListener
        )

        // When all four checks pass, errorText turns blue with white_black text. Any failure turns
        // it grey and logs an analytics event.
        if (isValidEmail && isValidName && isValidPhone && isValidUserInput) {
            binding!!.errorText.setBackgroundResource(R.drawable.btn_common_rounded_corner_blue_4)
            binding!!.errorText.setTextColor(resources.getColor(R.color.white_black))
        } else {
            binding!!.errorText.setBackgroundResource(R.drawable.btn_common_rounded_corner_grey_4)
            analytics!!.logEvent("SignupScr_create_ac_grey", null)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
