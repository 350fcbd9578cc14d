package com.valmerix.fragment

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valmerix.R
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.adapter.CategoryAdapter2
import com.valmerix.adapter.ExploreCategoryAdapter
import com.valmerix.adapter.SelectedCoursesAdapter
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.CategoryGroupsResponse
import com.valmerix.datamodels.CourseListItem
import com.valmerix.datamodels.CourseResponse
import com.valmerix.datamodels.SubCategoryOrCourse
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.sqlite.CacheStore
import com.valmerix.util.CommonUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

// The explore screen's (ExploreCourseFragment's) listeners, tasks and answers.

/** Closes the progress dialog of a join. */
class DismissTask(val fragment: ExploreCourseFragment) : Runnable {
    override fun run() = ProgressDialogHelper.dismiss()
}

/** A join that got no answer within its time: the dialog closes and the user is told. */
class TimeoutTask(val fragment: ExploreCourseFragment, val kind: Int) : Runnable {
    override fun run() {
        ProgressDialogHelper.dismiss()
        fragment.activity?.let { Toast.makeText(it, R.string.something_went_wrong, Toast.LENGTH_SHORT).show() }
    }
}

/** Tells the user why a request of the explore screen failed (called off the main thread). */
class CategoriesErrorHandler(val fragment: ExploreCourseFragment, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AndroidSchedulers.mainThread().scheduleDirect {
            fragment.activity?.let { Toast.makeText(it, CommonUtil.errorMessage(it, error), Toast.LENGTH_SHORT).show() }
        }
    }
}

/** A page of courses that failed: told like [CategoriesErrorHandler]. */
class ExploreErrorHandler(val fragment: ExploreCourseFragment, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) = CategoriesErrorHandler(fragment, kind).accept(error)
}

/** The explore categories from the backend: kept for the next visit, then shown. */
class ExploreCategoriesObserver(val fragment: ExploreCourseFragment) : Observer<CategoryGroupsResponse> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(response: CategoryGroupsResponse) {
        fragment.activity?.let { CacheStore.save(it, "ExploreScreenCategories", Gson().toJson(response)) }
        fragment.handleCategoriesResponse(response)
    }

    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}

/** The kept explore categories; with none kept they are fetched. */
class ExploreCategoriesLiveObserver(val fragment: ExploreCourseFragment, val model: com.valmerix.viewmodels.DiscussTabViewModel) :
    androidx.lifecycle.Observer<String?> {
    override fun onChanged(value: String?) {
        if (value.isNullOrEmpty()) fragment.loadExploreCategories()
        else fragment.handleCategoriesResponse(Gson().fromJson(value, CategoryGroupsResponse::class.java))
    }
}

/**
 * The sub-categories of the picked category, listed to pick one. Picked from the list of all
 * categories, that list comes back (as a row, hidden while they load) to pick another.
 */
class DividedSubCategoriesCallback(val fragment: ExploreCourseFragment, activity: android.app.Activity?, params: String) :
    ResponseResolver<ArrayList<Category>>(activity, false, true, "DividedSubCategories", params) {
    override fun success(categories: ArrayList<Category>) {
        fragment.childCategories.clear()
        fragment.childCategories.addAll(categories)
        fragment.childCategoryAdapter.selectedPosition = -1
        fragment.childCategoryAdapter.notifyDataSetChanged()
        val all = fragment.binding.recyclerFour.adapter as? CategoryAdapter2 ?: return
        if (!all.isLoading && all.categories.getOrNull(all.selectedPosition)?.name == fragment.mainCategoryName) {
            fragment.binding.recyclerFour.visibility = View.VISIBLE
        }
    }
}

/** The sub-categories and courses of the default category, listed to pick from. */
class SubCategoriesCallback(val fragment: ExploreCourseFragment, activity: android.app.Activity?, params: String) :
    ResponseResolver<ArrayList<SubCategoryOrCourse>>(activity, false, true, "SubCategoriesOrCourses", params) {
    override fun success(entries: ArrayList<SubCategoryOrCourse>) {
        fragment.enrolledCourseItems.clear()
        entries.forEach { fragment.enrolledCourseItems.add(CourseListItem(it.id, it.name, it.type == "category")) }
        fragment.enrolledCoursesAdapter.notifyDataSetChanged()
        (fragment.binding.dividerFour as TextView).text = fragment.subCategoryHint
    }
}

/** A page of the picked sub-category's courses: the first replaces the list, later ones add to it. */
class SubcategoryCoursesObserver(val fragment: ExploreCourseFragment) : Observer<CourseResponse> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(page: CourseResponse) {
        if (fragment.pageNumber == 0) {
            fragment.enrolledCourseItems.clear()
            fragment.courseList.clear()
        }
        fragment.courseList.addAll(page.courses)
        page.courses.forEach {
            fragment.enrolledCourseItems.add(CourseListItem(it.courseId, it.title, false).apply { selected = id in fragment.selectedCourseIds })
        }
        fragment.hasMoreCourses = page.hasMore()
        fragment.isLoadingMore = false
        fragment.binding.dividerTwo.visibility = View.GONE
        fragment.enrolledCoursesAdapter.notifyDataSetChanged()
    }

    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}

/**
 * The answer to a join: the progress closes, the joined courses are listed with the way to them
 * ("view courses") and the ticks are cleared. A refused join keeps the ticks.
 */
class EnrollCoursesCallback(val fragment: ExploreCourseFragment, activity: android.app.Activity?, params: String) :
    ResponseResolver<JsonObject>(activity, "EnrollMultipleCourses", params) {
    override fun success(answer: JsonObject) {
        fragment.timeoutHandler.removeCallbacks(fragment.timeoutTask)
        fragment.delayHandler.post(fragment.dismissTask)
        fragment.courseList.filter { it.courseId in fragment.selectedCourseIds && it !in fragment.enrolledCourses }
            .forEach { fragment.enrolledCourses.add(it) }
        fragment.selectedCourseIds.clear()
        fragment.enrolledCourseItems.forEach { it.selected = false }
        SelectedCoursesAdapter.setSelectedCount(0)
        fragment.enrolledCoursesAdapter.notifyDataSetChanged()
        fragment.courseAdapter.notifyDataSetChanged()
        fragment.binding.dividerSix.visibility = View.GONE
        fragment.binding.recyclerThree.visibility = View.VISIBLE
        fragment.binding.actionView.visibility = View.VISIBLE
        fragment.activity?.let { Toast.makeText(it, answer.get("message").asString, Toast.LENGTH_SHORT).show() }
    }

    override fun failure(error: APIError) {
        fragment.timeoutHandler.removeCallbacks(fragment.timeoutTask)
        fragment.delayHandler.post(fragment.enrollFailureTask)
    }
}

/** A category of the expandable groups: its courses open to be joined. */
class EntranceExamClickListener(val fragment: ExploreCourseFragment) : ExploreCategoryAdapter.CategoryClickListener {
    override fun onCategoryClick(name: String?, position: Int, id: String?, subCategory: String) =
        fragment.openJoinCourse(id, name)
}

/** The groups stay open: a tap on a group's title does not fold it. */
class GroupClickListener : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long) = true
}

/** The add-exam card takes its taps, so none reaches what lies under it; its link does the adding. */
class AddExamClickListener : View.OnClickListener {
    override fun onClick(view: View) {}
}

/** "Add an exam": the screen that picks an exam and its courses to join. */
class ExploreHeaderClickListener(val fragment: ExploreCourseFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.startActivity(Intent(fragment.activity, JoinNewCourseActivity::class.java))
}

/** Scrolling the courses down to their end loads their next page while one is left. */
class ExploreScrollListener(val fragment: ExploreCourseFragment, val lastScrollY: IntArray) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val down = scrollY > lastScrollY[0]
        lastScrollY[0] = scrollY
        val end = v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight
        if (down && scrollY >= end && fragment.hasMoreCourses && !fragment.isLoadingMore && fragment.categoryId != null) {
            fragment.isLoadingMore = true
            fragment.pageNumber++
            fragment.binding.dividerTwo.visibility = View.VISIBLE
            fragment.loadCoursesPage()
        }
    }
}

/** Back while a category's courses are open closes them and shows the categories again. */
class BackKeyListener(val fragment: ExploreCourseFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || fragment.defaultSelection || fragment.binding.scrollView.visibility != View.VISIBLE) return false
        if (event.action == KeyEvent.ACTION_UP) fragment.binding.scrollView.visibility = View.GONE
        return true
    }
}
