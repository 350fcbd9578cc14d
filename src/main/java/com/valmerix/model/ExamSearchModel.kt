package com.valmerix.model

import com.valmerix.datamodels.BundleItem

/** An exam (category) found by its name (getExamSearch), with its title (BundleItem's) and image. */
class ExamSearchModel : BundleItem() {
    private var imageUrl: String? = null

    override fun getImageUrl(): String? = imageUrl
}
