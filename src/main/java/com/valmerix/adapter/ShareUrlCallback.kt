/*
 * Completes a ShareButtonListener request. Either way it dismisses the progress dialog, and on
 * success it opens a plain-text share chooser. The shared text is the adapter's shareUserName,
 * then " shared ", then the returned URL.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Intent
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class ShareUrlCallback(
    private val listener: ShareButtonListener,
    activity: Activity?,
    params: String?
) : ResponseResolver<com.valmerix.datamodels.CreateWebUrlResponse?>(activity, false, true, "CreateWebUrl", params) {
    override fun failure(error: APIError) {
        ProgressDialogHelper.dismiss()
    }

    override fun success(apiResponse: com.valmerix.datamodels.CreateWebUrlResponse?) {
        ProgressDialogHelper.dismiss()
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND

        // apiResponse is asserted non-null here, so a null body throws.
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            listener.adapter.shareUserName + " shared " + apiResponse!!.getUrl()
        )

        sharingIntent.type = "text/plain"

        listener.adapter.activity.startActivity(
            Intent.createChooser(
                sharingIntent, "Share using"
            )
        )
    }
}
