package com.valmerix.datamodels

/** A titled group of categories on the explore screen. */
class CategoryGroup {
    var title: String? = null
    var subtitle: String? = null
    var categories: ArrayList<Category> = ArrayList()
}
