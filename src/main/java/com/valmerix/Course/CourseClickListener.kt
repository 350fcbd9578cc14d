/*
 * Collects several unrelated callbacks in one object: mContext holds the owner, and each method
 * casts it to the class that callback expects, while type selects the branch in onItemClick. Tab
 * titles come from a pager adapter, and the Rx error function turns a timeout into a fallback
 * value. The scroll listener triggers paging on a fragment, and item clicks open content, tests or
 * courses. A method works only when mContext is of its expected class; otherwise the cast throws
 * ClassCastException.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.home.HomeActivity
import com.valmerix.callback.ItemClickListener
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.FragmentPagedListBinding
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.fragment.PagedListFragment
import com.valmerix.fragment.RecommendedDocFragment
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CommonUtil
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeoutException

/**
 * type matters only to onItemClick, where 1, 3 and 4 have their own branches and every other value
 * takes the profile-course branch.
 */
class CourseClickListener(
    private val mContext: Any,
    private val type: Int
) : TabLayoutMediator.TabConfigurationStrategy, ItemClickListener, Function<Any, Any>, NestedScrollView.OnScrollChangeListener,
    SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any> {

    /**
     * Used with a TabLayoutMediator, so mContext must be a HomePagerAdapter here.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = mContext as com.valmerix.home.HomePagerAdapter
        // position must be within titles, or this throws.
        tab.setText(adapter.titles[position])
    }

    /**
     * Acts as an Rx error-mapping function and logs the analytics event for every error before the
     * check. A TimeoutException returns the result of N.f with a timeout message. Any other error
     * returns Observable.error wrapping the same throwable, so the stream still fails.
     */
    override fun apply(throwable: Any): Any {
        val error = throwable as Throwable
        (mContext as HomeActivity).firebaseAnalytics.logEvent("AdvertiserId_ResumeNext", null)
        return if (error is TimeoutException) {
            androidx.appcompat.widget.N.f("API request timed out")
        } else {
            Observable.error<Any>(error)
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The bottom test is exact: with an 1800 px child in an 800 px view, only scrollY == 1000
        // loads more.
        val fragment = mContext as PagedListFragment
        // Load the next page once the scroll reaches the bottom
        if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
            val list = fragment.itemList!!
            // Paging needs more than one item, no load in progress and hasMoreData. isLoading is
            // set before loadMore(), so further scroll events at the bottom start no second load
            // until it is reset.
            if (list.size > 1 && !fragment.isLoading && fragment.hasMoreData) {
                (fragment.binding as FragmentPagedListBinding).progressLoadMore.visibility = View.VISIBLE

                fragment.isLoading = true
                fragment.loadMore()
            }
        }
    }

    override fun execute(): Any? {
        // The transport uploader's read of its client health metrics, run under its guard.
        return (mContext as ClientHealthMetricsStore).loadClientMetrics()
    }

    override fun onItemClick(position: Int, view: View?) {
        // Branch 3 and the else branch index their lists with position directly, so it must be in
        // range; only branch 4 checks for -1 and an empty list.
        when (type) {
            1 -> {
                ContentDisplayActivity.handleItemClick(mContext as ContentDisplayActivity, view, position)
            }

            3 -> {
                val fragment = mContext as CourseSubFragment
                val am = Bundle()
                am.putString("Clicked_Index", position.toString())

                fragment.firebaseAnalytics.logEvent("CourseScr_continue_learning", am)
                val recentViewModel = fragment.recentlyViewedList[position]

                Log.d("CourseActivity_Depricated", "initRecentlyViewedData: " + fragment.recentlyViewedList[position].contentType)
                val performCon: Intent
                // Content types "t" and "p", in any case, open DocViewerActivity; every other type
                // opens ContentDisplayActivity with the same extras.
                if (recentViewModel.contentType.equals("t", ignoreCase = true)
                    || recentViewModel.contentType.equals("p", ignoreCase = true)) {
                    performCon = Intent(fragment.activity, DocViewerActivity::class.java)
                } else {
                    performCon = Intent(fragment.activity, ContentDisplayActivity::class.java)
                }

                val bundle = Bundle()
                bundle.putLong("conId", recentViewModel.conId.toLong())
                bundle.putString("contentType", recentViewModel.contentType)
                bundle.putString("click_src", "Course screen Recently Viewed")
                bundle.putString("click_src_name", "Course screen")
                performCon.putExtras(bundle)
                fragment.startActivity(performCon)
                CommonUtil.trackContentClick(fragment.activity, "Learn Tab Recently Viewed", recentViewModel.contentType)
            }

            4 -> {
                val fragment = mContext as RecommendedDocFragment
                fragment.firebaseAnalytics.logEvent("LearnScr_headerTestScr_popular_click", null)
                // The event above is logged even when this guard skips opening the test.
                if (fragment.testList.size != 0 && position != -1) {
                    val item = fragment.testList[position]
                    AnalyticsUtil.openTest(fragment.activity, item.quizGuid, item.quizId, item.quizName)
                }
            }

            else -> {
                // Taken for any type other than 1, 3 or 4: mContext must be a
                // NewCompProfileActivity, and popularCourses[position] must exist.
                val activity = mContext as NewCompProfileActivity
                AnalyticsUtil.openCourse(activity, activity.popularCourses[position].courseId.toString())
            }
        }
    }

    override fun handle(provider: Provider<Any>) {
        AnalyticsDeferredProxy.a(mContext as AnalyticsDeferredProxy, provider)
    }
}
