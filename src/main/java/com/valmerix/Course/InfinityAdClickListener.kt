package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.activity.HeaderSingleViewActivity
import com.valmerix.fragment.RecommendedCourseFragment
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.FlashCardActivityNew

/**
 * Taps on a plan or "view again" offer. Kind 2: the add-exam card of a course's content list
 * (HeaderSingleViewActivity) opens its category's plans. Kind 6: the infinity banner of the
 * category courses (RecommendedCourseFragment) opens the plans of the default category. Kind 8:
 * "view again" of the flash cards' menu starts the cards again (FlashCardActivityNew.viewAgain).
 */
class InfinityAdClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val activity = target as HeaderSingleViewActivity
                activity.startActivity(plans(activity, activity.categoryId, activity.categoryName, "LearnTab Header Document"))
            }
            6 -> {
                val fragment = target as RecommendedCourseFragment
                val activity = fragment.requireActivity()
                activity.startActivity(plans(activity, fragment.defaultCategoryId, fragment.defaultCategoryName, "Learn Tab Header Course"))
            }
            8 -> (target as FlashCardActivityNew).viewAgain()
        }
    }

    private fun plans(context: android.content.Context, catId: String?, catName: String?, source: String): Intent {
        val bundle = Bundle()
        bundle.putString("catId", catId)
        bundle.putString("catName", catName)
        bundle.putString("courseId", "0")
        bundle.putString("source", source)
        return Intent(context, PaymentBaseActivity::class.java).putExtras(bundle)
    }
}
