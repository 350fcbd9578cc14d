package com.valmerix.datamodels

/** A course practised lately (prefs "recentpracticedata"): its id and name. */
class Recent {
    var courseId: String? = null
    var courseName: String? = null
}
