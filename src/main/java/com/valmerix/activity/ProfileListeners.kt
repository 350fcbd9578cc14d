package com.valmerix.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import com.valmerix.StringRes
import com.valmerix.adapter.BundleAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ReportUserDialogBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Course
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.ui.activities.FollowUnFollowApiCall
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.activities.apiCallToBlockUser
import com.valmerix.ui.activities.apiCallToUnBlockUser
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

/**
 * The more button of another user's profile (kind 14): follow (or unfollow when followed) and
 * block (or unblock when blocked); each sends its request with the progress dialog up. Report
 * opens the report dialog, whose report button is kind 13 of Course.DialogActionListener.
 */
class MoreOptionsClickListener(private val activity: NewCompProfileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val menu = PopupMenu(activity, v ?: activity.getBinding().ivMoreNew)
        val following = activity.followButtonText == activity.getString(StringRes.following)
        menu.menu.add(0, 1, 0, if (following) StringRes.unfollow else StringRes.follow)
        menu.menu.add(0, 2, 1, if (activity.isNotBlocked == false) StringRes.unblock else StringRes.block)
        menu.menu.add(0, 3, 2, StringRes.report)
        menu.setOnMenuItemClickListener { item ->
            if (item.itemId == 3) return@setOnMenuItemClickListener showReportDialog()
            ProgressDialogHelper.show(activity, "Loading...")
            when {
                item.itemId == 1 -> activity.FollowUnFollowApiCall()
                activity.isNotBlocked == false -> activity.apiCallToUnBlockUser()
                else -> activity.apiCallToBlockUser()
            }
            true
        }
        menu.show()
    }

    private fun showReportDialog(): Boolean {
        val binding = ReportUserDialogBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.getRoot())
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        (binding.tvReport as View).setOnClickListener(com.valmerix.Course.DialogActionListener(13, binding, activity))
        activity.reportDialog = dialog
        dialog.show()
        return true
    }
}
