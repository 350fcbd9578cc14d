/*
 * Moves the current course id to the front of the activity's recent-id list, drops duplicates
 * while keeping order, and stores at most the first three as a JSON array through the saved-list
 * content provider under the name courseId_list, updating the row when it exists and inserting it
 * otherwise.
 */
package com.valmerix.Course

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import com.valmerix.sqlite.SavedListContract
import com.google.gson.Gson
import java.util.LinkedHashSet
import java.util.stream.Collectors

/**
 * Nothing is saved when contentList is empty; viewModel.courseId must be non-null.
 */
suspend fun saveCourseIds(activity: SubCourseActivity) {
    if (activity.contentList.size > 0) {
        activity.recentCourseIds.add(0, activity.viewModel.courseId!!)
        // LinkedHashSet keeps first occurrences in order, so a repeated id moves to the front: [b,
        // a, c] with a added gives [a, b, a, c], then [a, b, c].
        val set: MutableSet<String> = LinkedHashSet(activity.recentCourseIds)
        activity.recentCourseIds.clear()
        activity.recentCourseIds.addAll(set)

        val list = mutableListOf<String>()

        // Keep at most the three most recent course ids
        if (activity.recentCourseIds.size > 3) {
            // Streams need API 24; older devices take the same first three through subList.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                list.addAll(activity.recentCourseIds.stream().limit(3).collect(Collectors.toList()))

            } else {
                list.addAll(activity.recentCourseIds.subList(0, 3))
            }
        } else {
            list.addAll(activity.recentCourseIds)
        }
        // Gson writes the list as a JSON string array, for example ["a","b","c"].
        val json: String = Gson().toJson(list)
        val contentResolver = activity.contentResolver
        try {
            val values = ContentValues()
            values.put("list_name", "courseId_list")
            values.put("list_data", json)
            val projection = arrayOf("list_name")
            val listUri = SavedListContract.ListEntry.CONTENT_URI
            val uri = Uri.withAppendedPath(listUri, "courseId_list")
            // The query on the per-name URI tells whether the row exists; update targets that URI
            // while insert goes to the base list URI.
            val cursor = contentResolver.query(uri, projection, null, null, null)
            // Update the stored row if it exists, otherwise insert a new one
            if (cursor != null && cursor.count != 0) {
                cursor.close()
                contentResolver.update(uri, values, null, null)
            } else {
                cursor?.close()
                contentResolver.insert(listUri, values)
            }
        } catch (e: Exception) {
            // A provider error is only printed, and the in-memory recentCourseIds stays updated
            // either way.
            e.printStackTrace()
        }
    }

}
