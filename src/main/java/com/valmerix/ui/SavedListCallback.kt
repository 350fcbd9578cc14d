package com.valmerix.ui

import android.widget.Toast
import com.valmerix.datamodels.ApiResponse
import com.valmerix.retrofit2.ResponseResolver

/** The set was taken off the saved list: the screen's menu offers to save it again. */
class SavedListCallback(private val activity: FlashCardActivityNew, params: String) :
    ResponseResolver<ApiResponse?>(activity, "removeFromSavedList", params) {
    override fun success(response: ApiResponse?) {
        activity.isSaved = false
        Toast.makeText(activity, response?.message, Toast.LENGTH_SHORT).show()
    }
}
