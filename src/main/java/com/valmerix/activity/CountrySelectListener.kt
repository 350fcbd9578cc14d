package com.valmerix.activity

import com.valmerix.adapter.CountryOptionAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A country picked from the list: its exams are listed, and the list closes. */
class CountrySelectListener(
    private val activity: JoinNewCourseActivity,
    private val countries: ArrayList<*>,
    private val dialog: BottomSheetDialog
) {
    fun onCountrySelected(position: Int) {
        activity.selectCountry(countries[position] as CountryOptionAdapter.Country)
        dialog.dismiss()
    }
}
