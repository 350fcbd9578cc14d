/*
 * Holds the gift recipient form: the name, email and phone fields, each an edit text inside its
 * text input layout, plus the proceed button. It has no factory of its own, so whoever builds it
 * supplies every view. The alias getters return the same view objects as the fields they stand
 * for, so a change made through either name affects one view.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The gift recipient's form (layout layout_gift_enter_user_detail), bound by AddUserGiftingDetailsFragments. */
class GiftingDetailsBinding(
    private val rootView: RelativeLayout,
    val etEmailGift: TextInputEditText,
    val etNameGift: TextInputEditText,
    val etPhoneGift: TextInputEditText,
    val filledTextFieldEmail: TextInputLayout,
    val filledTextFieldGiftName: TextInputLayout,
    val filledTextFieldPhone: TextInputLayout,
    val imageView19: ImageView,
    val tvProceedToPayment: TextView,
    val view2: View
) : ViewBinding {
    // The names the proceed button's handler (DispatchClickListener 15) gives the form's fields.
    val etName: TextInputEditText get() = etNameGift
    val tilName: TextInputLayout get() = filledTextFieldGiftName
    val etEmail: TextInputEditText get() = etEmailGift
    val tilEmail: TextInputLayout get() = filledTextFieldEmail
    val etMobile: TextInputEditText get() = etPhoneGift
    val tilMobile: TextInputLayout get() = filledTextFieldPhone

    override fun getRoot(): RelativeLayout = rootView
}
