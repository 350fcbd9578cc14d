package com.valmerix.model

import com.valmerix.datamodels.BundleItem

/** An exam (category) found by its name (getExamSearch), with its title and image. */
class ExamSearchModel : BundleItem() {
    var title: String? = null
    var imageUrl: String? = null
}
