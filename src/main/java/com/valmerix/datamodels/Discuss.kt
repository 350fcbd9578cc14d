package com.valmerix.datamodels

/**
 * An update of the discuss tab: a content (contentType, contentId, link for a flash card), or a
 * link to open; updateType names its kind (12 and 44 open their target by id).
 */
class Discuss {
    var title: String? = null
    var contentType: String? = null
    var contentId: Long = 0
    var link: String? = null
    var updateType: Int = 0
    var targetId: String? = null
}
