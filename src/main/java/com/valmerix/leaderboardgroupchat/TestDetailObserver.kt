/*
 * Consumes the first test-details value from the activity's view model and fills the screen from
 * it. A value with status 400 is reported in a dialog. Any other value is stored on the activity,
 * and its averages and counts are written into the header views. When the result list is
 * non-empty, three leaderboard tabs are added to the pager. In both paths the observer removes
 * itself from the LiveData afterwards, so it acts once per registration.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.GiftActivationDialogBinding
import com.valmerix.datamodels.ClassTestDetails

/**
 * Holds the activity so it can reach its binding, view model and testDetails. It must be
 * registered on activity.viewModel.testDetailsLiveData, because that is the LiveData it detaches
 * from.
 */
class TestDetailObserver(@JvmField val activity: TestDetailTableActivity) :
    Observer<ClassTestDetails?> {
    /**
     * The value is dereferenced with !!, so a null delivery throws NullPointerException.
     */
    override fun onChanged(testDetails: ClassTestDetails?) {
        // A 400 status only carries a message, which is shown in a dialog
        if (testDetails!!.getStatusCode() == 400) {
            val msgText = testDetails.getMessage()
            TestDetailTableActivity.defaultValue
            // The dialog is cancelable and its OK button only dismisses it. Because of the early
            // return, the rest of the screen is left unfilled.
            val classInviteDialog = Dialog(
                activity
            )
            classInviteDialog.setCancelable(true)
            val layoutInflaterCompat = activity.layoutInflater
            val inflateDialog =
                layoutInflaterCompat.inflate(
                    LayoutIds.dialog_class_invite_congratulations, null, false
                )
            val llButtonLayout = inflateDialog.findViewById<LinearLayout>(ViewIds.llButtonLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflateDialog.resources.getResourceName(ViewIds.llButtonLayout)
                )
            val clsInviteCode = inflateDialog.findViewById<TextView>(ViewIds.tvClassName)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflateDialog.resources.getResourceName(ViewIds.tvClassName)
                )
            val btnDialogOk = inflateDialog.findViewById<TextView>(ViewIds.tvOk)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflateDialog.resources.getResourceName(ViewIds.tvOk)
                )
            val btnTitle = inflateDialog.findViewById<TextView>(ViewIds.tvTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflateDialog.resources.getResourceName(ViewIds.tvTitle)
                )
            classInviteDialog.setContentView(inflateDialog)
            btnDialogOk.setOnClickListener { classInviteDialog.dismiss() }
            // The class-name line of the inflated layout is hidden, and the title view carries the
            // message instead.
            clsInviteCode.visibility = View.GONE
            btnTitle.text = msgText

            // Replaces the default window background with a transparent one, so only the inflated
            // layout is drawn.
            classInviteDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            classInviteDialog.show()
            // Detaching before the return keeps a later value from opening the dialog again.
            activity.viewModel.testDetailsLiveData.removeObserver(this)
            return
        }
        // Stored on the activity; the lines below read the details back through
        // activity.testDetails.
        activity.testDetails = testDetails
        ((activity.binding.etUserInput as GiftActivationDialogBinding).readySetStudyImage as TextView).text =
            (testDetails.getResultList()?.size ?: 0).toString()
        (activity.binding.etUserInput as GiftActivationDialogBinding).tvCancelDg.text =
            activity.testDetails!!.getAverageAccuracy().toString()
        val averageTime = activity.testDetails!!.getAverageTime()
        val lengthToChange: Int
        // lengthToChange is the end of the span: the prefix up to and including the first "m", or
        // the whole string when there is no "m". For "12m 30s", indexOf gives 2, the prefix is
        // "12m" and the length is 3. For "45s" the length is 3, so the whole text is enlarged.
        lengthToChange = if (averageTime.contains("m")) {
            val substring = activity.testDetails!!.getAverageTime().substring(
                0, activity.testDetails!!.getAverageTime().indexOf("m") + 1
            )
            substring.length
        } else {
            activity.testDetails!!.getAverageTime().length
        }
        // Enlarge the leading number (up to and including "m") of the average time
        val avgTimeText = SpannableString(averageTime)
        avgTimeText.setSpan(RelativeSizeSpan(2F), 0, lengthToChange, 0)
        (activity.binding.etUserInput as GiftActivationDialogBinding).confirmCpCode.text = avgTimeText
        (activity.binding.etUserInput as GiftActivationDialogBinding).etCouponCode.text =
            activity.testDetails!!.getTotalAttempts().toString()
        // A null or empty result list leaves the pager without an adapter and only shows a short
        // toast.
        if (activity.testDetails!!.getResultList() == null || activity.testDetails!!.getResultList().size == 0) {
            Toast.makeText(
                activity, StringRes.no_data_found, Toast.LENGTH_SHORT
            ).show()
        } else {
            // The three bundles carry the same details and differ only in isTopList and
            // ResultType: top by marks, top by accuracy, and bottom by marks.
            val viewPager: ViewPager = activity.binding.ivFeedback as ViewPager
            val bundle1 = Bundle()
            bundle1.putBoolean("isTopList", true)
            bundle1.putString("ResultType", "Marks")
            bundle1.putParcelable("ClassTestDetail", activity.testDetails)

            val bundle2 = Bundle()
            bundle2.putBoolean("isTopList", true)
            bundle2.putString("ResultType", "Accuracy")
            bundle2.putParcelable("ClassTestDetail", activity.testDetails)

            val bundle3 = Bundle()
            bundle3.putBoolean("isTopList", false)
            bundle3.putString("ResultType", "Marks")
            bundle3.putParcelable("ClassTestDetail", activity.testDetails)
            val adapter = TabPagerAdapter(activity.supportFragmentManager)

            //Fragment for Top List Fragment(Common for Marks)
            val topListFragment = TopListFragment.newInstance(bundle1)
            // Tabs are added in the order of activity.tabTitles, so indexes 0 to 2 must match the
            // bundle each fragment received.
            adapter.addFragment(topListFragment, activity.tabTitles[0])

            //Fragment for Top List Fragment(Common for Accuracy)
            val accuracyFragment = TopListFragment.newInstance(bundle2)
            adapter.addFragment(accuracyFragment, activity.tabTitles[1])

            //Fragment for Bottom List Fragment (Common for Marks)
            val bottomListFragment = TopListFragment.newInstance(bundle3)
            adapter.addFragment(bottomListFragment, activity.tabTitles[2])
            viewPager.adapter = adapter
            viewPager.setPageTransformer(false, androidx.activity.result.d())
        }
        // Removing the observer after the first handled value means a later LiveData update does
        // not rebuild the tabs.
        activity.viewModel.testDetailsLiveData.removeObserver(this)
    }
}
