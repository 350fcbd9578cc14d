package com.valmerix.datamodels

/** The explore screen's category groups, for the country they were picked for. */
class CategoryGroupsResponse {
    var groups: ArrayList<CategoryGroup> = ArrayList()
    var countryCode: String? = null
}
