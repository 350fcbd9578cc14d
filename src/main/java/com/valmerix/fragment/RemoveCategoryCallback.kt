/*
 * Handles the answer to the leave-category request. A failed or bodiless response is routed into
 * onFailure as an HttpException, so both paths dismiss the progress dialog, and each one touches
 * views only while the fragment is still added.
 */
package com.valmerix.fragment

import android.widget.Toast
import com.google.gson.JsonObject
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.util.CommonUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** The answer to leaving a category's courses from the learn tab: says so and loads the tab again. */
class RemoveCategoryCallback(val fragment: LearnFragmentNew) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()
        // Returning onFailure's Unit ends onResponse here, so the success steps below never run.
        if (!response.isSuccessful || body == null) return onFailure(call, HttpException(response))
        ProgressDialogHelper.dismiss()
        // The dialog is dismissed before this check, so it closes even when the fragment has
        // already been detached.
        if (!fragment.isAdded) return
        body.get("message")?.let { Toast.makeText(fragment.requireContext(), it.asString, Toast.LENGTH_SHORT).show() }
        fragment.loadTab()
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        ProgressDialogHelper.dismiss()
        if (fragment.isAdded) Toast.makeText(fragment.requireContext(), CommonUtil.errorMessage(fragment.requireContext(), t), Toast.LENGTH_SHORT).show()
    }
}
