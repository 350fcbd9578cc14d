package com.valmerix.databinding

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** The user's referral stats on the refer-and-earn sheet (include_your_referral). */
class IncludeYourReferralBinding(
    private val rootView: CardView,
    val tvEmoneyValue: TextView,
    val tvTotalFreeValue: TextView
) : ViewBinding {
    override fun getRoot(): CardView = rootView
}
