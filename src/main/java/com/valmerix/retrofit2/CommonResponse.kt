package com.valmerix.retrofit2

/**
 * A backend answer shared by several lists (chapters, tests, documents); the activity screen's
 * view model holds the last one. Its fields come with the screens that read them.
 */
class CommonResponse {
    /** The attempted tests' list: whether a later page follows, and this page's tests. */
    var isNextPage: Boolean = false
    val test: ArrayList<com.valmerix.datamodels.Test>? = null
}
