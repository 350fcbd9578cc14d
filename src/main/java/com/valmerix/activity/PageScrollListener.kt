package com.valmerix.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging of a course's content list: when its last row shows and more chapters follow, the next
 * page (after the last chapter held) is asked for in the list's mode.
 */
class PageScrollListener(private val activity: HeaderSingleViewActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val chapters = activity.chapters ?: return
        if (activity.isLoading || !activity.hasMore || chapters.isEmpty()) return
        if (layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 1) return
        activity.isLoading = true
        activity.binding.progressBArr.visibility = View.VISIBLE
        activity.lastChapterId = chapters[chapters.size - 1].chapterId
        when {
            activity.contentType.equals("DOC", ignoreCase = true) -> activity.loadDocs(activity.courseId)
            activity.contentType.equals("DOCVIDEO", ignoreCase = true) -> activity.loadDocAndVideos(activity.courseId)
            activity.contentType.equals("VIDEO", ignoreCase = true) -> activity.loadVideos(activity.courseId)
            // Tests come in one response; there is no next page.
            else -> {
                activity.isLoading = false
                activity.binding.progressBArr.visibility = View.GONE
            }
        }
    }
}
