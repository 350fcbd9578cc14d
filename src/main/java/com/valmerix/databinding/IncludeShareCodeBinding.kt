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
    override fun getRoot(): CardView = rootView
}
