package com.valmerix.databinding

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * The referral code card of the refer-and-earn sheet (include_share_code): the code, and copy,
 * share and WhatsApp. variant tells which layout sharing this binding the card came from.
 */
class IncludeShareCodeBinding(
    private val rootView: CardView,
    val tvCopyCode: TextView,
    val tvShareCode: TextView,
    val tvShareCodeValue: TextView,
    val tvWhatsapp: TextView,
    val variant: Int
) : ViewBinding {
    /** The code shown, as the copy button's handler names it. */
    val tvReferralCode: TextView get() = tvShareCodeValue

    override fun getRoot(): CardView = rootView
}

/** The referral code card under the name the copy button's handler (ViewClickHandler 3) uses. */
typealias LayoutReferralCodeBinding = IncludeShareCodeBinding
