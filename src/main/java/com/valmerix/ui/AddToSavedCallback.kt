package com.valmerix.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.ResponseResolver

/** The set was saved to the list: the screen's menu shows it saved, and a bar over the cards says so. */
class AddToSavedCallback(private val activity: FlashCardActivityNew, private val anchor: View, params: String) :
    ResponseResolver<ApiResponse?>(activity, "addToSavedList", params) {
    override fun success(response: ApiResponse?) {
        activity.isSaved = true
        Snackbar.make(anchor, response?.message ?: "", Snackbar.LENGTH_SHORT).show()
    }
}
