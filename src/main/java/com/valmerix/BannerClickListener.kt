package com.valmerix

import android.view.View
import com.valmerix.fragment.ReferEarnBottomSheet
import com.valmerix.ui.activities.NewCompProfileActivity

/** The refer-and-earn banner's action (kind 11: another user's profile): opens refer and earn. */
class BannerClickListener(private val activity: NewCompProfileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        ReferEarnBottomSheet().show(activity.supportFragmentManager, "ReferEarn")
    }
}
