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
    private var totalCount: Int = 0
    /** A page of the user's attempted tests, and whether another page follows. */
    val test: ArrayList<com.valmerix.datamodels.Test>? = null
    val isNextPage: Boolean = false

    fun getTotalCount(): Int = totalCount
}
