package com.valmerix.activity

import android.content.Intent
import com.google.gson.JsonObject
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.ResponseResolver

/**
 * The package of the practice screen's category ("view plan"): a user whose plan covers it sees
 * the category's courses, anyone else the plans (the payment screen) for it.
 */
class SubscriptionDetailsCallback(val activity: PracticeReviseActivity, val catId: String?, val catName: String?, params: String) :
    ResponseResolver<JsonObject>(activity, false, true, "SubscriptionDetails", params) {
    override fun success(answer: JsonObject) {
        ProgressDialogHelper.dismiss()
        if (answer.get("subscribed")?.asBoolean == true) {
            activity.startActivity(Intent(activity, CategoryCourseActivity::class.java).putExtra("catId", catId).putExtra("catName", catName))
        } else {
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtra("catId", catId)
                .putExtra("catName", catName).putExtra("bundleId", answer.get("bundleId")?.asInt ?: 0)
                .putExtra("courseId", "0").putExtra("source", "Practice Revise"))
        }
    }

    override fun onError(error: com.valmerix.retrofit2.APIError) {
        ProgressDialogHelper.dismiss()
    }
}
