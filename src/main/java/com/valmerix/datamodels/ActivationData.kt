package com.valmerix.datamodels

/** The getting-started checklist of a new user. */
class ActivationData {
    var items: ArrayList<CourseItem> = ArrayList()

    /**
     * One step of the checklist. stepCount, the same on every step, is how many steps the user
     * has done.
     */
    class CourseItem {
        var type: String = ""
        var title: String? = null
        var completed: Boolean = false
        private var stepCount: Int = 0

        fun getStepCount(): Int = stepCount
    }
}
