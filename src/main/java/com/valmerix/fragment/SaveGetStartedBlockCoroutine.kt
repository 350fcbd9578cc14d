/*
 * Serializes the course items to JSON and stores them in CacheStore under get_started_block. Save
 * throws unless the fragment is attached.
 */
package com.valmerix.fragment

import com.valmerix.datamodels.getstarted.CourseItem
import com.valmerix.sqlite.CacheStore
import com.google.gson.Gson

// Caches the get-started block list as JSON.
class SaveGetStartedBlockCoroutine(private val fragment: LearnFragmentNew, private val getStartedUrl: ArrayList<CourseItem>) {
  fun save() {
    CacheStore.save(fragment.requireActivity(), "get_started_block", Gson().toJson(getStartedUrl))
  }
}
