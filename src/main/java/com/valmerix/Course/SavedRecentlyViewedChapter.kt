/*
 * Records the current chapter of SubCourseActivity as recently viewed. It builds a Content from
 * the ViewModel's chapter name, position and progress, then updates two Gson-encoded lists in
 * default SharedPreferences. One list is shared across courses and one is keyed by courseKey(),
 * and both follow the same move-to-front, cap-at-three steps.
 */
package com.valmerix.Course

import com.valmerix.datamodels.Content
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Objects
import kotlin.math.roundToInt

class SavedRecentlyViewedChapter(
    private val activity: SubCourseActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel
        activity.viewModel.courseKey()

        val name = activity.viewModel.chapterName.value
        Objects.toString(activity.viewModel.chapterPosition.value)
        Objects.toString(activity.viewModel.chapterProgress.value)

        // courseIdd and chapterPosition must be non-null, or !! throws. The position is rounded to
        // an Int, so 2.6 becomes 3, and progress is stored as its string form, "null" if unset.
        val recentViewChapterObj = Content(
            activity.viewModel.chapterName.value,
            activity.viewModel.courseIdd!!.toLong(),
            activity.viewModel.courseKey(),
            activity.viewModel.chapterName.value,
            (activity.viewModel.chapterPosition.value!! as Number).toFloat().roundToInt(),
            activity.viewModel.chapterProgress.value.toString()
        )

        val gson = Gson()
        gson.toJson(recentViewChapterObj)

        val view_js_chapter = activity.viewModel.defaultPreferences
            .getString("recentviwedchapter", "")

        // Keeps the three most recently viewed chapters, newest first
        var recentChapterList: ArrayList<Content>? =
            gson.fromJson(view_js_chapter, object : TypeToken<ArrayList<Content>>() {}.type)
        // Gson can return null when no list has been stored, so a fresh list is used then.
        if (recentChapterList == null) recentChapterList = ArrayList()

        // Entries match by chapterId only, and a match is replaced at the front by the new object,
        // so no chapter appears twice.
        val itemIndex = recentChapterList.indexOfFirst {
            it.chapterId == recentViewChapterObj.chapterId
        }

        if (itemIndex != -1) {
            recentChapterList.removeAt(itemIndex)
            recentChapterList.add(0, recentViewChapterObj)
        } else {
            recentChapterList.add(0, recentViewChapterObj)
        }

        // Removing index 3 trims a four-entry list back to three by dropping the oldest entry;
        // only one entry is removed per call.
        if (recentChapterList.size > 3) recentChapterList.removeAt(3)

        activity.viewModel.defaultPreferences.edit()
            .putString("recentviwedchapter", gson.toJson(recentChapterList))
            .apply()

        // Same list, kept separately for the current course
        val courseKey = activity.viewModel.courseKey()
        // The per-course key is courseKey() followed by the same suffix, so each course keeps its
        // own three entries apart from the shared list.
        val view_js_course = activity.viewModel.defaultPreferences
            .getString(courseKey + "recentviwedchapter", "")

        var recentCourseList: ArrayList<Content>? =
            gson.fromJson(view_js_course, object : TypeToken<ArrayList<Content>>() {}.type)
        if (recentCourseList == null) recentCourseList = ArrayList()

        gson.toJson(recentCourseList)

        val courseItemIndex = recentCourseList.indexOfFirst { it.chapterId == recentViewChapterObj.chapterId }
        if (courseItemIndex != -1) {
            recentCourseList.removeAt(courseItemIndex)
            recentCourseList.add(0, recentViewChapterObj)
        } else {
            recentCourseList.add(0, recentViewChapterObj)
        }

        if (recentCourseList.size > 3) recentCourseList.removeAt(3)

        gson.toJson(recentCourseList)

        activity.viewModel.defaultPreferences.edit()
            .putString(activity.viewModel.courseKey() + "recentviwedchapter", gson.toJson(recentCourseList))
            .apply()

        activity.viewModel.courseKey()
    }
}
