package com.valmerix.fragment

import android.view.KeyEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.ResponseResolver
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.function.Predicate

/** The courses the test lists show: not those kept only to revise. */
class CourseFilter : Predicate<Course> {
    override fun test(course: Course): Boolean = !course.isRevised
}

/**
 * The enrolled courses, when the test tab's host had none: kept (filtered) and, for the category
 * picked, shown.
 */
class EnrolledCoursesCallback(
    val fragment: UnAttemptedTestFragment,
    activity: android.app.Activity?,
    params: String,
    val request: CommonParams
) : ResponseResolver<CourseDictionary>(activity, "GetEnrolledCourses", params) {
    override fun success(dictionary: CourseDictionary) {
        fragment.courses = fragment.filterCourses(dictionary.getEnrolledCourses())
        val categoryId = fragment.categoryId
        fragment.filteredCourses = if (categoryId == null) fragment.courses
            else UnAttemptedTestFragment.getCoursesByCategory(categoryId, fragment.courses)
        fragment.courseAdapter!!.courses = fragment.filteredCourses
        fragment.courseAdapter!!.courseCount = fragment.filteredCourses.size
        fragment.courseAdapter!!.notifyDataSetChanged()
    }
}

/** A failed page of attempted tests: the "view more" stops spinning. */
class AttemptedTestErrorHandler(val fragment: UnAttemptedTestFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.firebaseAnalytics?.logEvent("Er_atmptTest", null)
    }
}

/** A page of attempted tests for the test tab: appended, or the empty state on an empty first page. */
class AttemptedTestObserver(val fragment: UnAttemptedTestFragment) : Observer<CommonResponse> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: CommonResponse) {
        fragment.hasMorePages = response.isNextPage
        val page = response.test ?: ArrayList()
        fragment.tests.addAll(page)
        fragment.setNoAttemptedTestsVisible(fragment.tests.isEmpty())
        fragment.testAdapter!!.visibleCount = fragment.tests.size
        fragment.testAdapter!!.notifyDataSetChanged()
        fragment.binding!!.tvVIewMore.visibility = if (fragment.hasMorePages) View.VISIBLE else View.GONE
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}

/** Scrolling the attempted tests to their end shows "view more" while more pages follow. */
class AttemptedTestsScrollListener(val fragment: UnAttemptedTestFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as LinearLayoutManager? ?: return
        if (dy > 0 && fragment.hasMorePages && manager.findLastVisibleItemPosition() >= fragment.tests.size - 1) {
            fragment.binding!!.tvVIewMore.visibility = View.VISIBLE
        }
    }
}

/** Scrolling the tab down hides the plans button, scrolling up shows it again. */
class ScrollerChangeListener(val fragment: UnAttemptedTestFragment, val lastScrollY: IntArray) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.binding!!.tvAddExam.visibility = if (scrollY > lastScrollY[0]) View.GONE else View.VISIBLE
        lastScrollY[0] = scrollY
    }
}

/** Back on the attempted tests goes back to the unattempted ones first. */
class BackKeyListener(val fragment: UnAttemptedTestFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && fragment.binding!!.tvAttempted.isSelected) {
            fragment.binding!!.tvUnattempted.performClick()
            return true
        }
        return false
    }
}

/** The empty attempted list's button: back to the unattempted tests, to take one. */
class AttemptTestClickListener(val fragment: UnAttemptedTestFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding!!.tvUnattempted.performClick()
    }
}

/** The exam package card: the plans of the category shown, as the screen's plans button opens them. */
class AddExamClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.rootView.findViewById<View>(com.valmerix.ViewIds.tvAddExam).performClick()
    }
}
