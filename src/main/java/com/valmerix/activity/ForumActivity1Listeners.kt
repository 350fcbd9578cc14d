package com.valmerix.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.commondialog.CommonDialog
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.FilterOption
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.CommonUtil
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** The question box losing focus puts the keyboard away. */
class FocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}

/**
 * The tests the user attempted fill the filter sheet; the first one is picked and its questions
 * load. Without attempted tests (or on an error) the filter row and the list stay hidden.
 */
class AttemptedTestFiltersObserver(val activity: ForumActivity1) : Observer<ArrayList<FilterOption>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(options: ArrayList<FilterOption>) {
        activity.filterOptions.clear()
        activity.filterOptions.addAll(options)
        activity.filterLabels.clear()
        options.forEach { activity.filterLabels.add(it.testName) }
        activity.filterAdapter.notifyDataSetChanged()
        if (options.isEmpty()) {
            onError(IllegalStateException("no attempted tests"))
            return
        }
        activity.selectedFilter = 0
        activity.filterAdapter.selectedPosition = 0
        activity.quizId = options[0].testId.toString()
        activity.binding.llFilter.visibility = View.VISIBLE
        activity.pageNumber = 0
        activity.loadAttemptedQuestions()
    }

    override fun onError(e: Throwable) {
        CommonUtil.stopShimmer(activity.binding.shimmerLayout)
        activity.binding.llFilter.visibility = View.GONE
    }

    override fun onComplete() {}
}

/** Scrolling to the last question loads the next page, while there is one and none is loading. */
class AttemptedQuestionsScrollListener(val activity: ForumActivity1) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (dy > 0 && !activity.loading && activity.hasMore && last >= activity.attemptedQuestions.size - 1) {
            activity.loading = true
            activity.pageNumber++
            activity.binding.progressbarsmallnew.visibility = View.VISIBLE
            activity.loadAttemptedQuestions()
        }
    }
}

/** The answer to opening a question for discussion: its message in a dialog (a link opens). */
class DiscussQuestionCallback(val forumActivity: ForumActivity1, activity: Activity, params: String) :
    ResponseResolver<ApiResponse>(activity, true, true, "Forum_DiscussQuestion", params) {
    override fun success(response: ApiResponse) {
        val message = response.getMessage() ?: ""
        if (message.contains("href")) {
            CommonUtil.openLinkFromHtml(forumActivity, message)
        } else {
            CommonDialog(forumActivity).showDialog(response.getTitle(), message, forumActivity.getString(com.valmerix.R.string.okay), true) {}
        }
    }
}
