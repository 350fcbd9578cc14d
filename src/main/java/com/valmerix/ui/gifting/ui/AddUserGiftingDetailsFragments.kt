/*
 * Gift-recipient details form that collects a name, email and phone number and shows inline errors
 * as the user types. Binder inflates the layout and builds a GiftingDetailsBinding after checking
 * that every required view exists. onViewBound then creates the FormValidator. onStart fetches the
 * activity-scoped SubscriptionViewModel, logs a view event and, once per binding, wires the
 * proceed label and three text watchers. The proceed handler reaches the validator and view model
 * through validateEditText and mViewModel.
 */
package com.valmerix.ui.gifting.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.valmerix.ViewIds
import com.valmerix.LayoutIds
import com.valmerix.activity.DispatchClickListener
import com.valmerix.databinding.GiftingDetailsBinding
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.util.FormValidator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.viewbinding.ViewBindings

class AddUserGiftingDetailsFragments : BindingFragment<GiftingDetailsBinding>(Binder) {
    /**
     * Taken from the activity's ViewModelProvider in onStart, so it is shared with other fragments
     * of the same activity. Being lateinit, reading it before the first onStart throws.
     */
    lateinit var subscriptionViewModel: SubscriptionViewModel

    /**
     * Builds the binding for BindingFragment by inflating without attaching, then adding the view
     * to the container itself only when attachedToParent is true.
     */
    object Binder : (LayoutInflater, ViewGroup?, Boolean) -> GiftingDetailsBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachedToParent: Boolean
        ): GiftingDetailsBinding {
            val view = inflater.inflate(
                LayoutIds.layout_gift_enter_user_detail,
                container,
                false
            )
            if (attachedToParent) {
                // The container is force-unwrapped only here, so passing true with a null
                // container throws.
                container!!.addView(view)
            }

            // Look up every required child view; the last id tried is the one reported as missing
            var missingId = ViewIds.constTV
            // Each id is tried in turn and missingId tracks the current one. constTV,
            // cvProceedToPay, llPayNow, parentMain, rlProceedToPay, scrollView2, textView18 and
            // textView20 must only exist; they are not passed to the binding.
            if (ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? != null) {
                missingId = ViewIds.cvProceedToPay
                if (ViewBindings.findChildViewById<View>(view, missingId) as CardView? != null) {
                    missingId = ViewIds.etEmailGift
                    val etEmailGift = ViewBindings.findChildViewById<View>(view, missingId) as TextInputEditText?
                    if (etEmailGift != null) {
                        missingId = ViewIds.etNameGift
                        val etNameGift = ViewBindings.findChildViewById<View>(view, missingId) as TextInputEditText?
                        if (etNameGift != null) {
                            missingId = ViewIds.etPhoneGift
                            val etPhoneGift = ViewBindings.findChildViewById<View>(view, missingId) as TextInputEditText?
                            if (etPhoneGift != null) {
                                missingId = ViewIds.filledTextFieldEmail
                                val filledTextFieldEmail =
                                    ViewBindings.findChildViewById<View>(view, missingId) as TextInputLayout?
                                if (filledTextFieldEmail != null) {
                                    missingId = ViewIds.filledTextFieldGiftName
                                    val filledTextFieldGiftName =
                                        ViewBindings.findChildViewById<View>(view, missingId) as TextInputLayout?
                                    if (filledTextFieldGiftName != null) {
                                        missingId = ViewIds.filledTextFieldPhone
                                        val filledTextFieldPhone =
                                            ViewBindings.findChildViewById<View>(view, missingId) as TextInputLayout?
                                        if (filledTextFieldPhone != null) {
                                            missingId = ViewIds.imageView19
                                            val imageView19 =
                                                ViewBindings.findChildViewById<View>(view, missingId) as ImageView?
                                            if (imageView19 != null) {
                                                missingId = ViewIds.llPayNow
                                                if (ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? != null) {
                                                    missingId = ViewIds.parentMain
                                                    if (ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? != null) {
                                                        missingId = ViewIds.rlProceedToPay
                                                        if (ViewBindings.findChildViewById<View>(view, missingId) as RelativeLayout? != null) {
                                                            missingId = ViewIds.scrollView2
                                                            if (ViewBindings.findChildViewById<View>(view, missingId) as NestedScrollView? != null) {
                                                                missingId = ViewIds.textView18
                                                                if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
                                                                    missingId = ViewIds.textView20
                                                                    if (ViewBindings.findChildViewById<View>(view, missingId) as TextView? != null) {
                                                                        missingId = ViewIds.tvProceedToPayment
                                                                        val tvProceedToPayment =
                                                                            ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                                                                        if (tvProceedToPayment != null) {
                                                                            missingId = ViewIds.view2
                                                                            val view2 = ViewBindings.findChildViewById<View>(view, missingId)
                                                                            if (view2 != null) {
                                                                                // The layout's root must be a RelativeLayout, or
                                                                                // this cast throws.
                                                                                return GiftingDetailsBinding(
                                                                                    view as RelativeLayout,
                                                                                    etEmailGift,
                                                                                    etNameGift,
                                                                                    etPhoneGift,
                                                                                    filledTextFieldEmail,
                                                                                    filledTextFieldGiftName,
                                                                                    filledTextFieldPhone,
                                                                                    imageView19,
                                                                                    tvProceedToPayment,
                                                                                    view2
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If, say, etNameGift is absent, missingId still holds ViewIds.etNameGift here, so the
            // message reports that view's resource name.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Created in onViewBound with the hosting activity, and read by the proceed handler through
     * validateEditText.
     */
    lateinit var validator: FormValidator
    /**
     * Guards onStart so listeners are added once per binding. onStart runs on every return to the
     * foreground, and addTextChangedListener adds rather than replaces, so without this guard each
     * restart would stack another set of watchers.
     */
    private var watchersAdded = false
    /** The validator and the shared view model under the names the proceed button's handler uses. */
    val validateEditText: FormValidator get() = validator
    /**
     * Follows the same lateinit rule as subscriptionViewModel, so reading it before onStart
     * throws.
     */
    val mViewModel: SubscriptionViewModel get() = subscriptionViewModel

    override fun onViewBound(binding: GiftingDetailsBinding) {
        validator = FormValidator(requireActivity())
        // A newly bound view has no listeners yet, so the guard is reset for it.
        watchersAdded = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Fetched on every onStart. ViewModelProvider returns the same instance for the same
        // activity, so repeat calls do not create a new one.
        subscriptionViewModel =
            ViewModelProvider(requireActivity())[SubscriptionViewModel::class.java]
        // Logged on every onStart, not only the first one.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("Popup_gift_user_details_view", null)

        // with(binding) makes the views below reachable by name. Inside the watchers, binding is
        // read again from the fragment each time the text changes.
        if (!watchersAdded) with(binding) {
            watchersAdded = true
            // setOnClickListener replaces any earlier listener, so this call alone could be
            // repeated; the guard matters for the watchers below.
            tvProceedToPayment.setOnClickListener(DispatchClickListener(this@AddUserGiftingDetailsFragments, 15))
            etNameGift.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Empty text sets the name error. Any character clears it and disables the error
                // slot, so the layout stops reserving space for the message.
                override fun afterTextChanged(sequence: Editable) {
                    if (sequence.isEmpty()) {
                        // Setting a non-null error also turns the error display on.
                        binding.filledTextFieldGiftName.error = "Please enter name"
                    } else {
                        binding.filledTextFieldGiftName.error = null
                        binding.filledTextFieldGiftName.isErrorEnabled = false
                    }
                }

            })
            etEmailGift.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Empty input shows the missing-email message and returns before any pattern
                // matching.
                override fun afterTextChanged(sequence: Editable) {
                    if (sequence.isEmpty()) {
                        binding.filledTextFieldEmail.error = "Please enter email"
                        return
                    }
                    val email = sequence.toString()
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        // This message stays until the text becomes a valid address, or until it
                        // is cleared to empty, which swaps in the empty-field message.
                        binding.filledTextFieldEmail.error = "Enter your valid email"
                    } else {
                        binding.filledTextFieldEmail.error = null
                        binding.filledTextFieldEmail.isErrorEnabled = false
                    }
                }

            })
            etPhoneGift.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Only emptiness is checked here; digits and length are not validated as the user
                // types.
                override fun afterTextChanged(sequence: Editable) {
                    if (sequence.isEmpty()) {
                        binding.filledTextFieldPhone.error = "Please enter contact number"
                    } else {
                        binding.filledTextFieldPhone.error = null
                        binding.filledTextFieldPhone.isErrorEnabled = false
                    }
                }

            })


        }

    }

    override fun onStop() {
        super.onStop()
    }
}
