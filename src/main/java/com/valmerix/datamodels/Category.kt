package com.valmerix.datamodels

import java.io.Serializable

/** An exam category (or a group of them, such as "Entrance Exams"); its id is text, "-1" none. */
class Category : Serializable {
    var id: String? = null
    var name: String? = null
}
