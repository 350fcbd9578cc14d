/*
 * Routes list taps and popup-menu choices through one class, with target cast to the screen that
 * kind names. onItemClick acts for kind 5 only and opens a recommended test by its content id.
 * onMenuItemClick casts target to NewCompProfileActivity on every call. A report choice builds and
 * shows a dialog; any other choice shows a progress dialog first, then starts one of the follow,
 * unblock or block calls.
 */
package androidx.compose.ui.graphics.colorspace

import android.app.Dialog
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.valmerix.Course.DialogActionListener
import com.valmerix.ViewIds
import com.valmerix.callback.ItemClickListener
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ReportUserDialogBinding
import com.valmerix.fragment.RecommendedDocFragment
import com.valmerix.ui.activities.FollowUnFollowApiCall
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.activities.apiCallToBlockUser
import com.valmerix.ui.activities.apiCallToUnBlockUser
import com.valmerix.util.NavigationUtil

/**
 * App code the shrinker parked in a library package. Kind 5: a recommended test of the recommended
 * content (RecommendedDocFragment) starts. Kind 6: the other user's profile menu
 * (NewCompProfileActivity): follow or unfollow, block or unblock, or report the user (the dialog's
 * report button is kind 13 of Course.DialogActionListener).
 */
class r(private val target: Any, private val kind: Int) : ItemClickListener, PopupMenu.OnMenuItemClickListener {
    override fun onItemClick(position: Int, view: View?) {
        // Any other kind ignores the tap.
        if (kind == 5) {
            val fragment = target as RecommendedDocFragment
            // getOrNull makes a position past the list's end a no-op rather than an exception.
            val test = fragment.recommendedTests.getOrNull(position) ?: return
            NavigationUtil.openTest(fragment.requireActivity(), test.getContentId(), null, null)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as NewCompProfileActivity
        // Report returns before the progress dialog, so it shows no loading indicator.
        if (item.itemId == ViewIds.action_report) return showReportDialog(activity)
        ProgressDialogHelper.show(activity, "Loading...")
        when {
            item.itemId == ViewIds.action_follow -> activity.FollowUnFollowApiCall()
            // Any item other than follow or report lands here: isNotBlocked false unblocks, while
            // true or null falls to block.
            activity.isNotBlocked == false -> activity.apiCallToUnBlockUser()
            else -> activity.apiCallToBlockUser()
        }
        return true
    }

    private fun showReportDialog(activity: NewCompProfileActivity): Boolean {
        val binding = ReportUserDialogBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.getRoot())
        // Cancel only closes the dialog; nothing is sent.
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        (binding.tvReport as View).setOnClickListener(DialogActionListener(13, binding, activity))
        activity.reportDialog = dialog
        dialog.show()
        return true
    }
}
