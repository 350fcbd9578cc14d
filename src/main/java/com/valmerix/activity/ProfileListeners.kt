package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmerix.StringRes
import com.valmerix.adapter.BundleAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Course
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import kotlin.jvm.internal.Ref

/**
 * "View more" of the categories (kind 7: another user's profile): all of them while the adapter
 * shows three, then three again.
 */
class CategoryToggleClickListener(
    private val activity: NewCompProfileActivity,
    private val adapter: BundleAdapter,
    private val categories: Ref.ObjectRef<ArrayList<BundleItem>>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val expand = adapter.displayCount <= 3
        adapter.displayCount = if (expand) categories.element.size else 3
        adapter.notifyDataSetChanged()
        activity.getBinding().tvVIewMore.setText(if (expand) StringRes.view_less2 else StringRes.view_more)
    }
}

/** A course of the list (the courses one can join): opens it. */
class CourseListClickListener(private val courses: List<Course>?, private val activity: NewCompProfileActivity) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) = NavigationUtil.openCourse(activity, courses!![position].courseId)
}

/** The message dialog's OK (kind 7: the profile of a deleted or blocked user): closes the screen. */
class DialogActionListener(private val activity: NewCompProfileActivity, private val kind: Int) : CommonDialog.Callback2 {
    override fun onOkClicked() = activity.finish()
}

/** The Infinity label (kind 10: another user's profile): opens the plan's payment for the user's category. */
class InfinityClickListener(private val activity: NewCompProfileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommonUtil.logInfinityAdClick(activity, "OtherProfile")
        val bundle = Bundle()
        bundle.putString("catId", activity.defaultSharedPref.getString("catId", "0"))
        bundle.putString("catName", activity.defaultSharedPref.getString("catName", "0"))
        bundle.putString("courseId", "0")
        bundle.putString("source", "OtherProfile")
        activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
    }
}

/** The more button of another user's profile: kind 14 of DispatchClickListener under the name the profile uses. */
typealias MoreOptionsClickListener = DispatchClickListener
