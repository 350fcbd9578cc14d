/*
 * Decides whether the limit-reached layout of a ContentDisplayActivity shows its locked or
 * unlocked view, then asks the activity to show that screen. The course to check is baseCourseID
 * if set, otherwise directCourseId. When either is present, the subscription flag in the view
 * model is recomputed; when neither is, the flag's earlier value is reused. run works
 * synchronously on the calling thread, and it sets LiveData values and changes views, so it must
 * be called on the main thread.
 */
package com.valmerix.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.valmerix.contentLearn.model.ContentDetails
import com.valmerix.contentLearn.model.ContentExtraDetails
import com.valmerix.util.CommonUtil

class ShowLimitReachedCoroutine(
    val contentActivity: ContentDisplayActivity,
    val contentModel: ContentExtraDetails
) {
    fun run() {
        if (
            !TextUtils.isEmpty(contentActivity.mContVModel.directCourseId) ||
            !TextUtils.isEmpty(contentActivity.baseCourseID)
        ) {
            // baseCourseID wins when set: with baseCourseID "B2" the ID is "B2". With baseCourseID
            // null or empty and directCourseId "C1", the ID becomes "C1".
            var courseID = contentActivity.baseCourseID ?: ""
            if (TextUtils.isEmpty(contentActivity.baseCourseID)) {
                courseID = contentActivity.mContVModel.directCourseId!!
            }
            contentActivity.mContVModel.isActiveSubscriptionOfCourseID.setValue(
                CommonUtil.hasActiveSubscription(
                    contentActivity.mContVModel.userCacheManager!!, courseID
                )
            )
        }

        // A null flag counts as not subscribed and shows the locked state.
        if (contentActivity.mContVModel.isActiveSubscriptionOfCourseID.getValue() == true) {
            contentActivity.binding.limitReachedLayout.lockedView.setVisibility(View.GONE)
            // The subscribed branch leaves lockInfoView as it was; only the locked branch sets it.
            contentActivity.binding.limitReachedLayout.unlockedView.setVisibility(View.VISIBLE)
        } else {
            contentActivity.binding.limitReachedLayout.lockInfoView.setVisibility(View.VISIBLE)
            contentActivity.binding.limitReachedLayout.lockedView.setVisibility(View.VISIBLE)
            contentActivity.binding.limitReachedLayout.unlockedView.setVisibility(View.GONE)
        }
        val contentDetails =
            androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.c(contentActivity) as ContentDetails?
        if (contentDetails != null) {
            // Attaches the given extra details before the screen is shown, but only when a details
            // object was found.
            contentDetails.extraDetails = contentModel
        }
        Log.e("recent", "showLimitReachedScreen ")
        // Requires the view model's contentDetails to hold a non-null ContentDetails, because the
        // cast throws otherwise.
        contentActivity.showLimitReachedScreen(contentActivity.mContVModel.contentDetails.getValue() as ContentDetails)
    }
}
