package com.valmerix.datamodels

import java.io.Serializable

/** An exam category. */
class Category : Serializable {
    var id: Int = 0
    var name: String? = null
}
