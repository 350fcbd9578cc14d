/*
 * Builds the weak-topics adapter from the fragment's weakTopics and attaches it to the weak-topic
 * RecyclerView. Only the view changes are switched to the main thread; the adapter is built on
 * whatever dispatcher calls run.
 */
package com.valmerix.fragment

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.valmerix.adapter.EnrolledCourseAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeakTopicDataCoroutine(private val fragment: MyActivityFragment) {
    suspend fun run(){
        fragment.weakTopicAdapter = EnrolledCourseAdapter(fragment.activity, fragment.weakTopics, 1)
        // the list is attached on the main thread
        withContext(Dispatchers.Main) {
            val snapHelper: SnapHelper = LinearSnapHelper()
            // attachToRecyclerView throws if a different fling listener is already set, so the
            // snap helper is attached only on the first run for this view.
            if (fragment.binding.weakTopicLayout.recyclerView.onFlingListener == null) {
                snapHelper.attachToRecyclerView(fragment.binding.weakTopicLayout.recyclerView)
            }
            fragment.binding.weakTopicLayout.recyclerView.adapter = fragment.weakTopicAdapter
            fragment.binding.weakTopicLayout.recyclerView.isNestedScrollingEnabled = false
        }
    }
}
