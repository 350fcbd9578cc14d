package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** View binding of an offer's half-screen popup: its banner and claim button. */
class OfferBannerPopupBinding(val rootView: View, val claimButton: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView
}
