package com.valmerix.datamodels

/** A content found by a search: its id, type, title and the bundle it belongs to. */
class SearchResultData {
    var conId: Int = 0
    var contentType: String = ""
    var title: String? = null
    var bundleId: Int = 0
}
