package com.valmerix.activity

import android.view.View
import com.valmerix.util.CommonUtil

/**
 * The locked-course dialog's action in AllDocsOfCourses: closes the dialog and opens the plans of
 * the picked category; source is the payment source it logs. position is the tapped course.
 */
class CardClickListener(
    private val fragment: AllDocsOfCourses,
    private val source: String,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.mActivity as RecommendedDocActivity? ?: return
        fragment.lockedDialog?.dismiss()
        CommonUtil.logPaymentSource(activity, source)
        activity.showPlans(fragment.categoryName, fragment.selectedCategoryId)
    }
}
