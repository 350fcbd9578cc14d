package com.valmerix.retrofit2

import com.valmerix.datamodels.ChapterGroup

/**
 * A backend answer shared by several lists (chapters, tests, documents); the activity screen's
 * view model holds the last one. Its fields come with the screens that read them: a page of
 * chapters (chapterList), whether more follow (isLoadMore) and how many items there are in all.
 */
class CommonResponse {
    var chapterList: ArrayList<ChapterGroup> = ArrayList()
    var isLoadMore: Boolean = false
    var currentBundleId: String = "0"
    private var totalCount: Int = 0
    /** A page of attempted tests, and whether a next page follows. */
    val test: ArrayList<com.valmerix.datamodels.Test>? = null
    var isNextPage: Boolean = false

    fun getTotalCount(): Int = totalCount
}
