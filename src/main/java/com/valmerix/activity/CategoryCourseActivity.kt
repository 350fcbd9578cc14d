/*
 * Lists one category's courses page by page. onCreate sets up the list and asks for the first
 * page, and a scroll listener asks for the next page once the list can scroll no further down.
 * loadPage and its observer share pageNumber, hasMore and loading, which keep two page requests
 * from overlapping and stop paging after the last page.
 */
package com.valmerix.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.UserCacheManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The courses of one category (extras catId, catName), ten a page
 * (getExploreCourseSubcategoryCourseList_Pagination); the next page loads at the end of the list,
 * and a course opens its page.
 */
class CategoryCourseActivity : BaseActivity() {
    /**
     * Every loaded page in order; the adapter reads its size and titles through lambdas, so it
     * sees new rows without being replaced.
     */
    val courses = ArrayList<Course>()
    var pageNumber = 0
    /**
     * Taken from each page's answer; false until the first page arrives, so scrolling cannot ask
     * for a page before then.
     */
    var hasMore = false
    /**
     * True from the start of a request until onError or onComplete; it keeps the scroll listener
     * from sending a second request for the same page.
     */
    var loading = false
    lateinit var rvCourses: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_category_course)
        findViewById<TextView>(ViewIds.tvTitle).text = intent.getStringExtra("catName")
        findViewById<ImageView>(ViewIds.ivBackButton).setOnClickListener { finish() }
        rvCourses = findViewById(ViewIds.rvCourses)
        rvCourses.layoutManager = LinearLayoutManager(this)
        rvCourses.adapter = SearchActivity.TextAdapter({ courses.size }, { courses[it].title }) {
            AnalyticsUtil.openCourse(this, courses[it].courseId)
        }
        rvCourses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false only at the bottom, so a page loads there, and
                // only when the last answer reported more and nothing is loading.
                if (hasMore && !loading && !recyclerView.canScrollVertically(1)) loadPage()
            }
        })
        loadPage()
    }

    fun loadPage() {
        loading = true
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager.getInstance(this).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(intent.getStringExtra("catId"), "CategoryId")
        // The zero-based page to fetch; it advances only when a page arrives, so after a failure
        // the next scroll asks for the same page again.
        builder.add(pageNumber, "pageNumber")
        RestClient.getRxApi().getExploreCourseSubcategoryCourseList_Pagination(CommonParams(builder).map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CourseResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(page: CourseResponse) {
                    courses.addAll(page.courses)
                    hasMore = page.hasMore()
                    // For example, once page 0 arrives, pageNumber becomes 1 for the next request.
                    pageNumber++
                    rvCourses.adapter!!.notifyDataSetChanged()
                }
                // loading is cleared on error too, so a later scroll can try again.
                override fun onError(e: Throwable) { loading = false }
                override fun onComplete() { loading = false }
            })
    }
}
