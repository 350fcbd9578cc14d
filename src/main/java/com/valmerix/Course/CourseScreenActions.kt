package com.valmerix.Course

import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.Course

/** What the course page's screen tells its activity when the user taps something on it. */
class CourseScreenActions(private val activity: CourseActivity) {
    fun onRetry() = activity.viewModel.load()

    fun onShare() {
        activity.viewModel.firebaseAnalytics.logEvent("CourseScr_share_click", null)
        activity.showSharePopup()
    }

    fun onRate() = activity.showRatingSheet()

    fun onPlanner() = activity.showStudyPlanner()

    fun onCertificate() = activity.downloadCertificate()

    fun onSearch() = activity.openSearch()

    fun onSyllabus() = activity.showSyllabus()

    fun onChapter(chapter: Course) = activity.openSubCourse(chapter)

    /** A document or video of the page's list (the activity's contentList). */
    fun onContent(content: ContentItem) {
        val position = activity.contentList?.indexOf(content) ?: -1
        ContentItemClickListener(activity).onItemClick(position, activity.window.decorView)
    }

    fun onTest(test: ContentItem) = activity.openTest(test)
}
