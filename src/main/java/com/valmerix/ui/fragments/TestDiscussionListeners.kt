package com.valmerix.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.activity.TestActivity
import com.valmerix.payment.ui.PaymentBaseActivity

/** The "attempt this test first" dialog's button: the test (TestActivity). */
class AttemptTestClickListener(val fragment: TestDiscussionFragment, val testId: String, val courseId: String?) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dialog?.dismiss()
        fragment.startActivity(Intent(fragment.requireContext(), TestActivity::class.java)
            .putExtra("quizId", testId).putExtra("courseId", courseId))
    }
}

/** The locked test's upgrade button: the plans of the course, for that test. */
class UpgradeClickListener(val listener: TestDiscussionOptionListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = listener.fragment
        fragment.dialog?.dismiss()
        val bundle = Bundle()
        bundle.putString("courseId", fragment.courseId)
        bundle.putString("catId", fragment.catId)
        bundle.putString("catName", fragment.catName)
        bundle.putString("source", "Paid Test")
        bundle.putString("id", "qid=" + fragment.testId)
        fragment.startActivity(Intent(fragment.requireContext(), PaymentBaseActivity::class.java).putExtras(bundle))
    }
}

/** Scrolling to the last discussion loads the next page while more follow. */
class TestDiscussionScrollListener(val fragment: TestDiscussionFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as LinearLayoutManager? ?: return
        if (dy > 0 && fragment.hasMoreData && manager.findLastVisibleItemPosition() >= fragment.discussions.size - 1) {
            fragment.hasMoreData = false
            fragment.pageNumber++
            fragment.loadDiscussions(-1)
        }
    }
}

/** Back on a test's discussions goes back to the destination before it. */
class BackPressCallback(val navController: NavController) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!navController.navigateUp()) {
            isEnabled = false
        }
    }
}
