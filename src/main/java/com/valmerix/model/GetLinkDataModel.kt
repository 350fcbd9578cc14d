package com.valmerix.model

/** A link the backend hands out. */
class GetLinkDataModel {
    private var link: String? = null

    fun getLink(): String? = link
}
