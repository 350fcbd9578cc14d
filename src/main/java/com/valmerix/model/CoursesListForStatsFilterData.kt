package com.valmerix.model

/** A course of the statistics' course filter, handed back to the filter's click callback. */
data class CoursesListForStatsFilterData(var courseName: String? = null, var iconUrl: String? = null)
