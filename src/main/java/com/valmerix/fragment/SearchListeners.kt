package com.valmerix.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valmerix.R
import com.valmerix.activity.AskValmerixAi
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SearchResultActivity
import com.valmerix.activity.TestActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.datamodels.Content
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.StartQuiz
import com.valmerix.datamodels.StudyPackage
import com.valmerix.datamodels.Test
import com.valmerix.model.ExamSearchModel
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.sqlite.CacheStore
import com.valmerix.util.AnalyticsUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer as RxObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The search screens' (SearchCourseFragment's, SearchTestFragment's, SearchContentFragment's)
// listeners, observers and answers.

/** Opens a document ("t", "p") in DocViewerActivity, any other content in ContentDisplayActivity. */
fun openContent(activity: Activity, conId: String?, type: String?) {
    val screen = if (type == "t" || type == "p") DocViewerActivity::class.java else ContentDisplayActivity::class.java
    activity.startActivity(Intent(activity, screen).putExtra("conId", conId?.toLongOrNull() ?: 0L)
        .putExtra("contentType", type).putExtra("click_src", "Search"))
}

/** Closes a search's category sheet. */
class CategoryDialogCloseListener(val fragment: Fragment, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}

typealias BottomSheetCancelListener = CategoryDialogCloseListener

/**
 * The package of an exam the search found: a user whose plan covers it sees the category's
 * courses, anyone else the plans (the payment screen) for it.
 */
class SubscriptionDetailsCallback(val fragment: SearchCourseFragment, activity: Activity?, params: String, val courseId: String?) :
    ResponseResolver<JsonObject>(activity, false, true, "SubscriptionDetails", params) {
    override fun success(answer: JsonObject) {
        CustomProgressDialog.hide()
        val activity = fragment.activity ?: return
        val catId = answer.get("catId")?.asString
        val catName = answer.get("catName")?.asString
        if (answer.get("subscribed")?.asBoolean == true) {
            activity.startActivity(Intent(activity, CategoryCourseActivity::class.java).putExtra("catId", catId).putExtra("catName", catName))
        } else {
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtra("catId", catId)
                .putExtra("catName", catName).putExtra("bundleId", answer.get("bundleId")?.asInt ?: 0)
                .putExtra("courseId", courseId).putExtra("source", "Search"))
        }
    }

    override fun failure(error: APIError) {
        CustomProgressDialog.hide()
    }
}

/** Hands the searched words to the AI screen (activity.AskValmerixAi). */
class AskAiClickListener(val fragment: SearchCourseFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.analytics?.logEvent("SearchScr_askAi_click", null)
        fragment.startActivity(Intent(fragment.requireActivity(), AskValmerixAi::class.java)
            .putExtra("question", fragment.query).putExtra("isFromQuestion", true))
    }
}

/** "View all documents and videos": the search screen's content tab (2). */
class ViewAllDocVidClickListener(val fragment: SearchCourseFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.analytics?.logEvent("SearchScr_courseTab_viewAll_content", null)
        (fragment.activity as? SearchResultActivity)?.showTab(2)
    }
}

/** "View all tests": the search screen's test tab (3). */
class ViewAllTestClickListener(val fragment: SearchCourseFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.analytics?.logEvent("SearchScr_courseTab_viewAll_test", null)
        (fragment.activity as? SearchResultActivity)?.showTab(3)
    }
}

/** Kind 1: the kept study packages, shown in the course search's package section. */
class FragmentDataObserver(val fragment: SearchCourseFragment, val kind: Int) : Observer<ArrayList<StudyPackage>> {
    override fun onChanged(value: ArrayList<StudyPackage>) = SearchCourseFragment.showSearchAllResults(fragment, value)
}

/** The study packages from the backend: kept for the rest of the day ("StudyPackages"), then shown. */
class StudyPackagesCallback(val fragment: androidx.fragment.app.Fragment, activity: Activity, params: String) :
    ResponseResolver<ArrayList<StudyPackage>>(activity, "StudyPackages", params) {
    override fun success(packages: ArrayList<StudyPackage>) {
        val activity = fragment.activity ?: return
        CacheStore.save(activity, "StudyPackages", Gson().toJson(packages))
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putString("study_package_api_hit", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())).apply()
        if (fragment is StoreFragment) {
            if (fragment.isAdded) fragment.showStudyPackages(packages)
        } else if (fragment.isAdded) SearchCourseFragment.showSearchAllResults(fragment as SearchCourseFragment, packages)
    }
}

/** A tap on a related course opens its page. */
class RelatedCourseClickListener(val fragment: SearchCourseFragment) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) =
        AnalyticsUtil.openCourse(fragment.requireActivity(), fragment.relatedCourses!![position].courseId)
}

/** The exams found by their name: the course search's exam packages; none on a failure. */
class ExamSearchCallback(val fragment: SearchCourseFragment, activity: Activity, params: String) :
    ResponseResolver<ArrayList<ExamSearchModel>>(activity, "ExamSearch", params) {
    override fun success(exams: ArrayList<ExamSearchModel>) {
        if (fragment.isAdded) fragment.showPackageCategories(ArrayList(exams))
    }

    override fun failure(error: APIError) {
        if (fragment.isAdded) fragment.showPackageCategories(null)
    }
}

/**
 * The search across everything: its documents and videos (with courses) and its tests fill the
 * two sections under the courses; a section with nothing stays hidden. When it ends, the screen
 * takes touches again.
 */
class SearchAllObserver(val fragment: SearchCourseFragment, val catName: String?, val query: String?) : RxObserver<JsonObject> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(answer: JsonObject) {
        if (!fragment.isAdded) return
        val gson = Gson()
        fragment.subjects!!.clear()
        fragment.subjects!!.addAll(gson.fromJson<ArrayList<ContentItem>>(answer.get("contents"), object : TypeToken<ArrayList<ContentItem>>() {}.type) ?: ArrayList())
        fragment.tests!!.clear()
        fragment.tests!!.addAll(gson.fromJson<ArrayList<Test>>(answer.get("tests"), object : TypeToken<ArrayList<Test>>() {}.type) ?: ArrayList())
        fragment.subjectAdapter!!.notifyDataSetChanged()
        fragment.testAdapter!!.notifyDataSetChanged()
        fragment.binding!!.llSearchContent.visibility = if (fragment.subjects!!.isEmpty()) View.GONE else View.VISIBLE
        fragment.binding!!.llSearchTest.visibility = if (fragment.tests!!.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onError(e: Throwable) = onComplete()

    override fun onComplete() {
        fragment.binding?.shimmerFrameLayout?.visibility = View.GONE
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

/** Kind 1: a search across everything that failed is logged ("Er_searchAll"). */
class FragmentErrorConsumer(val fragment: SearchCourseFragment, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.analytics?.logEvent("Er_searchAll", null)
    }
}

/** The test to take (startQuiz): it opens in TestActivity as a one-time test; a test the backend has not is told. */
class StartQuizCallback(val fragment: SearchTestFragment, activity: Activity?, params: String, val testId: String?, val courseId: String?) :
    ResponseResolver<StartQuiz>(activity, "StartQuiz", params) {
    override fun success(quiz: StartQuiz) {
        ProgressDialogHelper.dismiss()
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, TestActivity::class.java).putExtra("quizId", quiz.quizId)
            .putExtra("courseId", quiz.courseId ?: courseId).putExtra("contentName", quiz.title)
            .putExtra("quizTime", quiz.time).putExtra("isTestMode", true))
    }

    override fun failure(error: APIError) {
        ProgressDialogHelper.dismiss()
        fragment.activity?.let { Toast.makeText(it, R.string.test_removed, Toast.LENGTH_SHORT).show() }
    }
}

/** The kept enrolled courses, shown by the test search when it finds nothing. */
class TestObserver(val fragment: SearchTestFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val courses = value as ArrayList<Course>? ?: return
        fragment.courses.clear()
        fragment.courses.addAll(courses)
        fragment.enrolledCoursesAdapter.notifyDataSetChanged()
    }
}

/** Tests by their number of questions, fewest first. */
class TestReverseComparator : Comparator<Test> {
    override fun compare(a: Test, b: Test) = a.questionCount.compareTo(b.questionCount)
}

/** Kind 0: contents by how often they were viewed; kind 1: tests by their attempts; fewest first. */
class AttemptsComparator(val kind: Int) : Comparator<Any> {
    private fun count(item: Any): Long = if (kind == 0) (item as Content).views else (item as Test).attempts.toLong()

    override fun compare(a: Any, b: Any) = count(a).compareTo(count(b))
}

/** A content search that failed: logged ("Srch_Content"), and the no-result card offers a try again. */
class SearchErrorHandler(val fragment: SearchContentFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        fragment.analytics?.logEvent("Srch_Content", null)
        AndroidSchedulers.mainThread().scheduleDirect {
            fragment.binding?.placeholderNoCourseIncluded?.containerLayout?.visibility = View.VISIBLE
        }
    }
}

/**
 * The documents and videos found: all of them, the documents ("t", "p") and the videos apart;
 * the list shows all until a choice is made; nothing found shows the no-result card.
 */
class SearchResponseObserver(val fragment: SearchContentFragment, val query: String?) : RxObserver<ArrayList<Content>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(contents: ArrayList<Content>) {
        if (!fragment.isAdded) return
        val binding = fragment.binding!!
        fragment.allContents!!.clear()
        fragment.allContents!!.addAll(contents)
        fragment.docContents!!.clear()
        fragment.docContents!!.addAll(contents.filter { it.type == "t" || it.type == "p" })
        fragment.videoContents!!.clear()
        fragment.videoContents!!.addAll(contents.filter { it.type != "t" && it.type != "p" })
        fragment.filteredContents!!.clear()
        fragment.filteredContents!!.addAll(contents)
        fragment.contentAdapter!!.notifyDataSetChanged()
        if (contents.isEmpty()) {
            binding.placeholderNoCourseIncluded.containerLayout.visibility = View.VISIBLE
        } else {
            binding.llCheckBox.visibility = View.VISIBLE
            binding.rvSubCourses.visibility = View.VISIBLE
        }
    }

    override fun onError(e: Throwable) = onComplete()

    override fun onComplete() {
        fragment.binding?.shimmerFrameLayout?.stopShimmer()
        fragment.binding?.shimmerFrameLayout?.visibility = View.GONE
    }
}
