/*
 * Handles the CreateWebUrl reply for TestInstructionsActivity: a non-empty url is stored in
 * openUrl, then mode 1 calls addToCalendar and any other mode shows the url in helper; an empty
 * url or a failed call shows a long something-went-wrong toast.
 */
package com.valmerix.activity

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import com.valmerix.R
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.CreateWebUrlResponse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class CreateWebUrlCallback(private val activity: TestInstructionsActivity, context: Activity, s: String, private val mode: Int) :
    ResponseResolver<CreateWebUrlResponse>(context, false, true, "CreateWebUrl", s) {
    override fun success(data: CreateWebUrlResponse) {
        ProgressDialogHelper.dismiss()
        if (TextUtils.isEmpty(data.url)) {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
        } else {
            // openUrl is set before either use, since the helper branch reads it back.
            activity.openUrl = data.url!!
            if (mode == 1)
                activity.addToCalendar()
            else activity.helper.text = activity.openUrl
        }
    }

    override fun failure(data: APIError?) {
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
    }
}
