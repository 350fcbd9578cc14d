package com.valmerix.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The refer-and-earn sheet (layout fragment_refer_earn_bottom_sheet), bound by the sheet itself. */
class ReferEarnBottomSheetBinding(
    private val rootView: ConstraintLayout,
    val inShareCode: IncludeShareCodeBinding,
    val inYourReferral: IncludeYourReferralBinding,
    val ivReferFriend: ImageView,
    val tvReferInvite: TextView,
    val tvYouBothGet: TextView,
    val tvattemptLeft: TextView
) : ViewBinding {
    /** The code card, as the copy button's handler names it. */
    val layoutReferralCode: LayoutReferralCodeBinding get() = inShareCode

    override fun getRoot(): ConstraintLayout = rootView
}
