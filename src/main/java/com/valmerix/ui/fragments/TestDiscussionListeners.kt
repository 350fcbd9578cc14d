package com.valmerix.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.CommonUtil

/**
 * "Upgrade" of the locked-test dialog that TestDiscussionOptionListener shows: closes it and opens
 * the plans for the test picked in the filter, as the screen's upgrade button does.
 */
class UpgradeClickListener(private val optionListener: TestDiscussionOptionListener) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = optionListener.fragment
        if (!CommonUtil.isNetworkConnected(fragment.requireActivity())) {
            CommonUtil.showNoInternetDialog(fragment.activity)
            return
        }
        fragment.dialog?.dismiss()
        val bundle = Bundle()
        bundle.putString("courseId", fragment.courseId)
        bundle.putString("catId", fragment.catId)
        bundle.putString("catName", fragment.catName)
        bundle.putString("source", "Paid Test")
        bundle.putString("loader", "Locked Test \nPart of Paid Plan")
        bundle.putString("id", "qid=" + fragment.testId)
        fragment.requireActivity().startActivity(Intent(fragment.requireContext(), PaymentBaseActivity::class.java).putExtras(bundle))
    }
}

/**
 * Pages TestDiscussionFragment's list: at the end of the list, while the last page said more
 * follow, the next page is asked for.
 */
class TestDiscussionScrollListener(private val fragment: TestDiscussionFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = fragment.layoutManager ?: return
        // The small progress shows while a page is on its way (the answer hides it), so a page is
        // asked for once.
        if (dy > 0 && fragment.hasMoreData && fragment.binding.progressbarsmallnew.visibility != View.VISIBLE &&
            layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
        ) {
            fragment.pageNumber++
            fragment.binding.progressbarsmallnew.visibility = View.VISIBLE
            fragment.loadDiscussions(-1)
        }
    }
}

/** Back on a test's discussions goes back to the screen before it in the discussion host. */
class BackPressCallback(private val navController: NavController) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Once used, the callback steps aside so that the next back reaches the host's own handling.
        remove()
        navController.navigateUp()
    }
}
