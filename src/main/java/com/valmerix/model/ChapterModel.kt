package com.valmerix.model

import com.valmerix.datamodels.Test

/** A chapter of a course with its practice tests. */
class ChapterModel {
    var chapterId: String = ""
    var chapterName: String = ""
    var tests: ArrayList<Test> = ArrayList()
}
