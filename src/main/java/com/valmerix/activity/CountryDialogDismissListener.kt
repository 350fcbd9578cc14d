package com.valmerix.activity

import android.content.DialogInterface

/** Once the country list is closed, the countries may be asked for again. */
class CountryDialogDismissListener(private val activity: JoinNewCourseActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity.canLoadCountries = true
    }
}
