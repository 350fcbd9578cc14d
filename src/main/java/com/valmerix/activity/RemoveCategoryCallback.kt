package com.valmerix.activity

import android.content.Context
import android.widget.Toast
import com.google.gson.JsonObject
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.util.CommonUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The answer to changeAddRemoveCategory: closes the progress dialog, shows the backend's message
 * and, once the categories are changed, closes the screen that sent it. On an error the screen
 * stays open with its pending changes.
 */
class RemoveCategoryCallback(
    val activity: BaseActivity,
    val context: Context,
    val params: String
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            onFailure(call, HttpException(response))
            return
        }
        ProgressDialogHelper.dismiss()
        body.get("message")?.let { Toast.makeText(context, it.asString, Toast.LENGTH_SHORT).show() }
        if (activity is ChangeAddRemoveClassActivity) {
            activity.hasChanges = false
            activity.removedCategoryIds = ""
        }
        activity.finish()
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        ProgressDialogHelper.dismiss()
        Toast.makeText(context, CommonUtil.errorMessage(context, t), Toast.LENGTH_SHORT).show()
    }
}
