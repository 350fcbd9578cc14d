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
    override fun getRoot(): RelativeLayout = rootView
}
