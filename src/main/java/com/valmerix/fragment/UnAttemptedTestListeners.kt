package com.valmerix.fragment

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.R
import com.valmerix.activity.TestModeChooseActivity
import com.valmerix.activity.TestResultActivity
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.Test
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.function.Predicate

// The test tab's (UnAttemptedTestFragment's) listeners and answers.

/** Back while the attempted tests are open goes back to the unattempted ones. */
fun BackKeyListener(fragment: UnAttemptedTestFragment): View.OnKeyListener = View.OnKeyListener { _, keyCode, event ->
    val binding = fragment.binding
    if (keyCode != KeyEvent.KEYCODE_BACK || binding == null || binding.rlAttempted.visibility != View.VISIBLE) return@OnKeyListener false
    if (event.action == KeyEvent.ACTION_UP) binding.tvUnattempted.performClick()
    true
}

/** The courses a test can be practised in: those that have tests. */
class CourseFilter : Predicate<Course> {
    override fun test(course: Course): Boolean = course.totalCount > 0
}

/**
 * The user's enrolled courses, fetched when the host had none: the ones with tests are kept and
 * those of the picked category listed.
 */
class EnrolledCoursesCallback(
    val fragment: UnAttemptedTestFragment,
    activity: android.app.Activity?,
    params: String,
    val commonParams: CommonParams
) : ResponseResolver<CourseDictionary>(activity, "EnrolledCourses", params) {
    override fun success(dictionary: CourseDictionary?) {
        val enrolled = dictionary?.getEnrolledCourses() ?: return
        fragment.courses = fragment.filterCourses(enrolled)
        val categoryId = fragment.categoryId ?: return
        fragment.filteredCourses = UnAttemptedTestFragment.getCoursesByCategory(categoryId, fragment.courses)
        val adapter = fragment.courseAdapter ?: return
        adapter.courses = fragment.filteredCourses
        adapter.courseCount = fragment.filteredCourses.size
        adapter.notifyDataSetChanged()
    }
}

/** The next page of attempted tests: "view more" does the loading. */
private fun loadNextPage(fragment: UnAttemptedTestFragment) {
    val binding = fragment.binding ?: return
    if (fragment.hasMorePages && binding.rlAttempted.visibility == View.VISIBLE && binding.tvVIewMore.visibility == View.VISIBLE) {
        binding.tvVIewMore.performClick()
    }
}

/** The attempted tests' list scrolled to its end loads their next page. */
class AttemptedTestsScrollListener(val fragment: UnAttemptedTestFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) loadNextPage(fragment)
    }
}

/** The tab scrolled down to its end loads the next page of attempted tests. */
class ScrollerChangeListener(val fragment: UnAttemptedTestFragment, val lastScrollY: IntArray) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val down = scrollY > lastScrollY[0]
        lastScrollY[0] = scrollY
        if (down && scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) loadNextPage(fragment)
    }
}

/** A page of attempted tests that failed: the user is told, and with none loaded the empty view shows. */
class AttemptedTestErrorHandler(val fragment: UnAttemptedTestFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect {
            val activity = fragment.activity ?: return@scheduleDirect
            Toast.makeText(activity, CommonUtil.errorMessage(activity, error), Toast.LENGTH_SHORT).show()
            if (fragment.tests.isEmpty()) fragment.setNoAttemptedTestsVisible(true)
        }
    }
}

/** A page of attempted tests: added to the list; the server tells whether another follows. */
class AttemptedTestObserver(val fragment: UnAttemptedTestFragment) : Observer<CommonResponse> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(page: CommonResponse) {
        val binding = fragment.binding ?: return
        page.test?.let { fragment.tests.addAll(it) }
        fragment.hasMorePages = page.isNextPage
        fragment.testAdapter!!.visibleCount = fragment.tests.size
        fragment.testAdapter!!.notifyDataSetChanged()
        binding.tvVIewMore.visibility = if (fragment.hasMorePages) View.VISIBLE else View.GONE
        fragment.setNoAttemptedTestsVisible(fragment.tests.isEmpty())
    }

    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}

/** "Attempt a test" under no attempted tests: the unattempted ones show. */
class AttemptTestClickListener(val fragment: UnAttemptedTestFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding?.tvUnattempted?.performClick()
    }
}

/**
 * "Attempt again" of an attempted test: a user with a plan picks the mode of the new attempt,
 * another is shown the plans of the category.
 */
class AttemptAgainClickListener(
    val fragment: UnAttemptedTestFragment,
    val dialog: BottomSheetDialog,
    val test: Test,
    val catId: String?,
    val catName: String?
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        val activity = fragment.activity ?: return
        val bundle = Bundle()
        bundle.putString("courseId", test.courseId)
        if (fragment.isSubscribed) {
            bundle.putString("quizGuid", test.quizGuid)
            bundle.putString("quizId", test.testId)
            bundle.putString("subCourseId", test.subCourseId)
            bundle.putBoolean("secondAttempt", true)
            fragment.startActivity(Intent(activity, TestModeChooseActivity::class.java).putExtras(bundle))
        } else {
            bundle.putString("catId", catId)
            bundle.putString("catName", catName)
            bundle.putString("source", "Attempted Tests")
            fragment.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
        }
    }
}

/** "View result" of an attempted test opens its result. */
class ViewResultClickListener(val fragment: UnAttemptedTestFragment, val dialog: BottomSheetDialog, val test: Test) :
    View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        val activity = fragment.activity ?: return
        if (test.testId.isNullOrEmpty()) {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
            return
        }
        val extras = Bundle()
        extras.putString("courseId", test.courseId)
        extras.putString("subCourseId", test.subCourseId)
        extras.putString("quizId", test.testId)
        extras.putString("quizName", test.quizName)
        extras.putString("quizGuid", test.quizGuid)
        fragment.startActivity(Intent(activity, TestResultActivity::class.java).putExtras(extras))
    }
}
