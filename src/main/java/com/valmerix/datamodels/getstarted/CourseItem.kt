package com.valmerix.datamodels.getstarted

/** A getting-started block as the learn tab caches it: the step, its title and whether it is done. */
class CourseItem(val type: String, val title: String?, val completed: Boolean)
