package com.valmerix

import android.view.View
import com.valmerix.util.AppDialogs

/**
 * A click handler shared by several screens: action picks what the click does and target is the
 * object that action works on.
 * 10: my purchases' money line (target: the activity) shows the refer-and-earn sheet.
 * 12: "Skip" on the quiz sheet (target: the sheet's WebFormBinding) closes the current quiz sheet.
 */
class NavigationClickListener(val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            10 -> com.valmerix.fragment.ReferEarnBottomSheet()
                .show((target as androidx.fragment.app.FragmentActivity).supportFragmentManager, "ReferEarn")
            12 -> AppDialogs.currentDialog?.dismiss()

            else -> throw IllegalArgumentException("NavigationClickListener: no action $action")
        }
    }
}
