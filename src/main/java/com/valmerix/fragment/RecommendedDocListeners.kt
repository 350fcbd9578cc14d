package com.valmerix.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.valmerix.callback.ItemClickCallback
import com.valmerix.datamodels.Course
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CommonUtil

// The recommended content's (RecommendedDocFragment) answers and handlers.

/** The top courses (getDataTopClasses): kept with the fragment's cached lists (TOP_CLASSES_DATA) and shown. */
class TopClassesResolver(val fragment: RecommendedDocFragment, activity: Activity?, params: String) :
    ResponseResolver<ArrayList<Course>>(activity, "TopClasses", params) {
    override fun success(courses: ArrayList<Course>?) {
        fragment.preferences.edit().putString("TOP_CLASSES_DATA", Gson().toJson(courses)).apply()
        if (courses != null && fragment.isAdded) fragment.showTopCourses(courses)
    }
}

/** A tap on a list of the recommended content. Kind 2: a top course opens its page. */
class SearchAllErrorHandler(private val target: Any, private val kind: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        if (kind == 2) {
            val fragment = target as RecommendedDocFragment
            AnalyticsUtil.openCourse(fragment.requireActivity(), fragment.topCourses[position].courseId)
        }
    }
}

/** A tap on a bundle bought together: its plans (the payment screen) for the user's category. */
class BuyTogetherClickListener(val fragment: RecommendedDocFragment) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val activity = fragment.requireActivity()
        if (!CommonUtil.canProceed(activity)) {
            CommonUtil.showNoInternetDialog(activity)
            return
        }
        val bundle = Bundle()
        bundle.putString("catId", fragment.preferences.getString("catId", "0"))
        bundle.putString("catName", fragment.preferences.getString("catName", ""))
        bundle.putInt("bundleId", fragment.buyTogetherItems[position].id.toInt())
        bundle.putString("courseId", "0")
        fragment.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
    }
}

/**
 * The package bar (cardOne, with the divider above it) of the recommended content shows once the
 * list is scrolled down and hides again at the top; scrollPosition keeps the last position.
 */
class RecommendedDocScrollListener(val fragment: RecommendedDocFragment, val scrollPosition: IntArray) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        scrollPosition[0] = scrollY
        val visibility = if (scrollY > 0) View.VISIBLE else View.GONE
        fragment.binding.cardOne.visibility = visibility
        fragment.binding.dividerThree.visibility = visibility
    }
}
