/*
 * Handles the addToSavedList reply for one SaveButtonListener. On success it swaps the Save label
 * for Saved, shows a toast and disables the save button; a failure changes nothing.
 */
package com.valmerix.adapter

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class SaveToListCallback(
    private val listener: SaveButtonListener,
    activity: Activity?,
    params: String?
) : ResponseResolver<com.valmerix.datamodels.ApiResponse?>(
    activity,
    false,
    true,
    "AddToUsersSavedList",
    params
) {
    override fun failure(error: APIError) {
    }

    override fun success(apiResponse: com.valmerix.datamodels.ApiResponse?) {
        val holder = listener.holder as TimelineItemHolder
        holder.textViewSave!!.visibility = View.GONE
        holder.textViewSaved!!.visibility = View.VISIBLE
        Toast.makeText(listener.adapter.activity, "Saved to your list", Toast.LENGTH_SHORT).show()
        // Stays disabled until onBindViewHolder re-enables the button on the next bind.
        holder.saveButtonLayout!!.isEnabled = false
    }
}
