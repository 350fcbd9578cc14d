package com.valmerix.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.FilterBottomSheetBinding
import com.valmerix.datamodels.CourseResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/** The view-plans card of the category courses has slid down: it is hidden. */
class HideAddExamCardAction(val fragment: RecommendedCourseFragment) : Runnable {
    override fun run() {
        fragment.binding.forumCard.visibility = View.GONE
    }
}

/** The shadow above the view-plans card has slid down with it: it is hidden. */
class HideShadowAction(val fragment: RecommendedCourseFragment) : Runnable {
    override fun run() {
        fragment.binding.viewSeparator.visibility = View.GONE
    }
}

/** Shows the category courses of one course type (0 all, 1 infinity, 2 partner) from the first page. */
private fun RecommendedCourseFragment.filterBy(type: Int) {
    courseType = type
    filterBottomSheet.dismiss()
    selectCategory(if (selectedFilterIndex < 0) 0 else selectedFilterIndex)
}

/** "All courses" of the course filter sheet. */
class AllCoursesFilterClickListener(val fragment: RecommendedCourseFragment, val sheet: FilterBottomSheetBinding) : View.OnClickListener {
    override fun onClick(v: View) = fragment.filterBy(0)
}

/** "Infinity courses" of the course filter sheet. */
class InfinityCoursesFilterClickListener(val fragment: RecommendedCourseFragment, val sheet: FilterBottomSheetBinding) : View.OnClickListener {
    override fun onClick(v: View) = fragment.filterBy(1)
}

/** "Partner courses" of the course filter sheet. */
class PartnerCoursesFilterClickListener(val fragment: RecommendedCourseFragment, val sheet: FilterBottomSheetBinding) : View.OnClickListener {
    override fun onClick(v: View) = fragment.filterBy(2)
}

/**
 * The package of the category of the courses screen's view-plans card: a user whose plan does not
 * cover it sees the plans (the payment screen).
 */
class SubscriptionDetailsCallback2(
    val fragment: RecommendedCourseFragment, activity: Activity, params: String,
    val catId: String?, val catName: String?
) : ResponseResolver<JsonObject>(activity, false, true, "SubscriptionDetails", params) {
    override fun success(answer: JsonObject) {
        ProgressDialogHelper.dismiss()
        val activity = fragment.activity ?: return
        if (answer.get("subscribed")?.asBoolean == true) return
        activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtra("catId", catId)
            .putExtra("catName", catName).putExtra("bundleId", answer.get("bundleId")?.asInt ?: 0)
            .putExtra("courseId", "0").putExtra("source", "LearnTab Header Course"))
    }

    override fun failure(error: APIError) {
        ProgressDialogHelper.dismiss()
    }
}

/**
 * A kept first page of the category's courses for the list to show before the request answers;
 * response[0] stays empty where none is kept (this build keeps none).
 */
class CategoryLoadRunnable(val kind: Int, val fragment: RecommendedCourseFragment, val response: Array<CourseResponse?>) : Runnable {
    override fun run() {}
}
